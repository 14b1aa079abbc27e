/*
 * Click handler for a GradeListAdapter row at a fixed position. It copies the row's class
 * confirmation flag into that row's bundle under isConfirm, then opens page code 30 with the same
 * bundle from the adapter's activity.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class GradeClickListener implements View.OnClickListener {

	final GradeListAdapter adapter;
	/**
	 * Index into adapter.items taken when the row was bound; the list must still hold that index
	 * when the click comes.
	 */
	final int position;
	GradeClickListener(GradeListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	
	@Override
	public void onClick(View view) {
		//存入是否确认的值
		this.adapter.items.get(this.position).getBundle().putString("isConfirm", this.adapter.items.get(this.position).getClassBean().getIsConfirm());
		
		PageSkipUtil.goToDifPage(this.adapter.activity,
				30, this.adapter.items.get(this.position).getBundle());
	}
}
