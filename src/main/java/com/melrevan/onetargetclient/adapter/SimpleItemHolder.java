/*
 * Holds the title view of a SimpleBeanAdapter item row, stored in the row's tag.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class SimpleItemHolder {

	final SimpleBeanAdapter adapter;

	SimpleItemHolder(SimpleBeanAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
}
