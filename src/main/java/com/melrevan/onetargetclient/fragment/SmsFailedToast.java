/*
 * Posted through the fragment's handler from onError; shows the fixed message that sending the
 * verification code failed.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.ToastUtil;

/**
 *短信发送失败提示
 *
 */
class SmsFailedToast implements Runnable {
	final ResetPasswordFragment fragment;
	SmsFailedToast(ResetPasswordFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		ToastUtil.showToast(fragment.getContext(), "发送验证码失败，请稍后重试！");
	}
}
