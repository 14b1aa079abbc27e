/*
 * Holds the title view of a ListItemAdapter header row, stored in the row's tag.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class HeaderHolder {

	final ListItemAdapter adapter;

	HeaderHolder(ListItemAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
}
