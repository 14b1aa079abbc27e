/*
 * Holds the title and subtitle views of a ListItemAdapter item row, stored in the row's tag.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class ListItemHolder {

	final ListItemAdapter adapter;

	ListItemHolder(ListItemAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
	TextView subtitle;
}
