/*
 * Holds the title view of a ProgressAdapter header row, stored in the row's tag between binds.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class ProgressAdapterHeaderHolder {

	final ProgressAdapter adapter;

	ProgressAdapterHeaderHolder(ProgressAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
}
