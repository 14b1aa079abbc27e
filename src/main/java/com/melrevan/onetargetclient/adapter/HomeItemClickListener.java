/*
 * Opens page 21 with the bundle of the bean at the fixed position. The bean is read from the
 * adapter's list at click time, so it reflects the list's contents then.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class HomeItemClickListener implements OnClickListener{
	final HomeBeanAdapter adapter;
	final int position;

	HomeItemClickListener(HomeBeanAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		PageSkipUtil.goToDifPage(adapter.activity, 21, adapter.beans.get(position).getBundle());
	}
}
