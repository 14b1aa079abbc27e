/*
 * Shows the server's message after a non-200 reply to the exam request. A null or empty message is
 * replaced by the no-data prompt, because TextUtils.isEmpty accepts null.
 */
package com.melrevan.onetargetclient.fragment;

import android.text.TextUtils;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.utils.ToastUtil;

class IntroMessageTask implements Runnable {

	final ScaleIntroduceFragment fragment;
	final String message;

	IntroMessageTask(ScaleIntroduceFragment fragment, String message) {

		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(message)) {
			ToastUtil.showToast(fragment.context, fragment.context.getResources().getString(R.string.no_data_prompt));
		} else {
			ToastUtil.showToast(fragment.context, message);
		}
	}

}
