/*
 * Drives the get-code button during the SMS countdown. Message 0 re-enables it with its label and
 * grey style; any other value shows the fragment's current countdown in seconds on the blue style
 * without re-enabling it.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Handler;
import android.os.Message;

import com.melrevan.onetargetclient.R;

/**
 * 在TextView上显示倒计时数字
 *
 */
class CountdownHandler extends Handler {

	final ResetPasswordFragment fragment;

	CountdownHandler(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The button is null until bindViews runs, so a message arriving before then changes
		// nothing.
		if(fragment.getCodeButton != null){
			if (msg.what == 0) {
				fragment.getCodeButton.setText("获取验证码");
				fragment.getCodeButton.setEnabled(true);
				fragment.getCodeButton.setBackgroundResource(R.drawable.graysquarecorner);
				fragment.getCodeButton.setTextColor(fragment.context.getResources().getColor(R.color.grey));
			} else {
				fragment.getCodeButton.setText(fragment.countdown + "s");
				fragment.getCodeButton.setBackgroundResource(R.drawable.bluesquarecorner);
				fragment.getCodeButton.setTextColor(fragment.context.getResources().getColor(R.color.orangered));
			}
		}
	}
}
