/*
 * Holds the title view of a SimpleBeanAdapter header row, stored in the row's tag.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class SimpleHeaderHolder {

	final SimpleBeanAdapter adapter;

	SimpleHeaderHolder(SimpleBeanAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
}
