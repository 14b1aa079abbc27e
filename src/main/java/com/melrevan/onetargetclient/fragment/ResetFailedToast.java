/*
 * Posted through the fragment's handler from onFailure; shows the fixed password-reset failure
 * message.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.ToastUtil;

/**
 *
 *密码重置失败提示
 */
class ResetFailedToast implements Runnable {
	final ResetPasswordFragment fragment;
	ResetFailedToast(ResetPasswordFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		ToastUtil.showToast(fragment.getContext(), "密码重置失败！");
	}
}
