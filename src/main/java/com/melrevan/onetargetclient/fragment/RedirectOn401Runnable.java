package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class RedirectOn401Runnable implements Runnable {
	final TeacherStudentListFragment activityOwner;
	final String message;

	RedirectOn401Runnable (TeacherStudentListFragment activityOwner, String message) {
		this.activityOwner = activityOwner;
		this.message = message;
	}

	@Override
	public void run() {
		// Only an exact "401" redirects. Any other message, including null, does nothing.
		if ("401".equals(message)) {
			PageSkipUtil.goToDifPage(activityOwner.getActivity(),
					1, null);
		}
	}
}
