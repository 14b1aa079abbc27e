/*
 * Click handler for ListItemAdapter item rows. On click it opens page code 15 from the adapter's
 * activity, passing the bundle of the item at the stored position.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class ListItemClickListener implements View.OnClickListener {

	final ListItemAdapter adapter;
	/**
	 * Position fixed when the row was bound; it is looked up in the adapter's live list at click
	 * time.
	 */
	final int position;

	ListItemClickListener(ListItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		PageSkipUtil.goToDifPage(this.adapter.activity,
				15,
				this.adapter.items.get(this.position).getBundle());
	}
}
