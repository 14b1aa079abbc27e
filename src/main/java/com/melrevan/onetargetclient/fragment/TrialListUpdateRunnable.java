/*
 * Applies a loaded trial record list on the handler's thread. A null or empty list shows the empty
 * layout, and any other list is drawn by showTrials.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

import java.util.List;

class TrialListUpdateRunnable implements Runnable {
	final TrialProgressDetailFragment owner;
	final List list;

	TrialListUpdateRunnable (TrialProgressDetailFragment owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		if (list == null || list.size() == 0) {
			owner.emptyLayout.setVisibility(View.VISIBLE);
			owner.listView.setVisibility(View.INVISIBLE);
		}
		else {
			// bind data and draw layout
			owner.showTrials(list);
		}
	}
}
