package com.melrevan.onetargetclient.fragment;

import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class TrialErrorRunnable implements Runnable {
	final TrialProgressDetailFragment owner;
	final String message;

	TrialErrorRunnable (TrialProgressDetailFragment owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		// Every error shows the empty state.
		owner.emptyLayout.setVisibility(View.VISIBLE);
		owner.listView.setVisibility(View.INVISIBLE);
		// Only "401" also leaves this page.
		if ("401".equals(message)) {
			PageSkipUtil.goToDifPage(owner.getActivity(), 1, null);
		}
	}
}
