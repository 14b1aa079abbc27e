/*
 * Opens page 21 with the bundle of the bean at the fixed position, read from the adapter's list at
 * click time. HomeBeanAdapter attaches it to rows it rebinds from recycled views.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class RecycledItemClickListener implements OnClickListener{
	final HomeBeanAdapter adapter;
	final int position;

	RecycledItemClickListener(HomeBeanAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		PageSkipUtil.goToDifPage(adapter.activity, 21, adapter.beans.get(position).getBundle());
	}
}
