/*
 * Shows a toast with the authentication-failed message, using the owning student list fragment's
 * context, when run.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.ToastUtil;

class AuthFailToastRunnable implements Runnable {
	final TeacherStudentListFragment owner;

	AuthFailToastRunnable (TeacherStudentListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastUtil.showToast(owner.getContext(), "认证失败");
	}
}
