package com.melrevan.onetargetclient.fragment;

import android.view.View;

import com.melrevan.onetargetclient.adapter.BaseBeanListAdapter;

import java.util.List;

class CompletedListUpdateRunnable implements Runnable {
	final CompletedListFragment owner;
	final List list;

	CompletedListUpdateRunnable (CompletedListFragment owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		// bind data to listview
		if (list == null || list.size() == 0) {
			//　数据如果为空,显示空页面
			owner.emptyLayout.setVisibility(View.VISIBLE);
			owner.listView.setVisibility(View.INVISIBLE);
		}
		else {
			// Each non-empty result shows the list again, replaces items and sets a new adapter.
			owner.emptyLayout.setVisibility(View.INVISIBLE);
			owner.listView.setVisibility(View.VISIBLE);
			owner.items = owner.buildItems(list);
			// setup adapter
			owner.listView.setAdapter(new BaseBeanListAdapter(owner.items));
		}
	}
}
