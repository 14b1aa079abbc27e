/*
 * On a trial progress load error, hides the list behind the empty layout. Only for error code
 * "401" does it also open the PageSkipUtil destination with code 1.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class TrialErrorRunnable implements Runnable {
	final TrialProgressDetailFragment owner;
	final String errorCode;

	TrialErrorRunnable (TrialProgressDetailFragment owner, String errorCode) {
		this.owner = owner;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		owner.emptyLayout.setVisibility(View.VISIBLE);
		owner.listView.setVisibility(View.INVISIBLE);
		if ("401".equals(errorCode)) {
			PageSkipUtil.goToDifPage(owner.getActivity(), 1, null);
		}
	}
}
