package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.ToastUtil;

/**
 *密码重置成功提示
 *
 */
class ResetSuccessToast implements Runnable {
	final ResetPasswordFragment fragment;
	ResetSuccessToast(ResetPasswordFragment fragment){
		this.fragment = fragment;
	}
	/**
	 * Posted from onSuccess through the fragment's handler; the message is fixed. The page then
	 * closes.
	 */
	@Override
	public void run() {
		ToastUtil.showToast(fragment.getContext(), "密码重置成功！");
		fragment.onComplete();
	}
}
