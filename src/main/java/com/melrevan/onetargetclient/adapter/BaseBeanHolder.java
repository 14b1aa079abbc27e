/*
 * View holder for BaseBeanListAdapter's type 1 rows; it caches the row's text view and keeps the
 * adapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class BaseBeanHolder {
	final BaseBeanListAdapter adapter;

	BaseBeanHolder(BaseBeanListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView textView;
}
