package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class RedirectOn401Runnable implements Runnable {
	final TeacherStudentListFragment activityOwner;
	final String errorCode;

	RedirectOn401Runnable (TeacherStudentListFragment activityOwner, String errorCode) {
		this.activityOwner = activityOwner;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		// Only an exact "401" redirects. Any other code, including null, does nothing.
		if ("401".equals(errorCode)) {
			PageSkipUtil.goToDifPage(activityOwner.getActivity(),
					1, null);
		}
	}
}
