package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class RedirectOn401Runnable implements Runnable {
	final TeacherStudentListFragment owner;
	final String errorCode;

	RedirectOn401Runnable (TeacherStudentListFragment owner, String errorCode) {
		this.owner = owner;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		// Only an exact "401" redirects. Any other code, including null, does nothing.
		if ("401".equals(errorCode)) {
			PageSkipUtil.goToDifPage(owner.getActivity(),
					1, null);
		}
	}
}
