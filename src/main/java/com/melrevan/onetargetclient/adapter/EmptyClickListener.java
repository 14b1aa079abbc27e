/*
 * Click listener with an empty onClick; BaseBeanListAdapter sets it on survey rows.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener{
	final BaseBeanListAdapter adapter;

	EmptyClickListener(BaseBeanListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
