/*
 * Posted by ScaleIntroduceFragment when the exam request returns an empty body, and shows the
 * network-error prompt using the fragment's context.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.utils.ToastUtil;

class IntroNetErrorToastTask implements Runnable {

	final ScaleIntroduceFragment fragment;

	IntroNetErrorToastTask(ScaleIntroduceFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void run() {
		ToastUtil.showToast(fragment.context, fragment.context.getResources().getString(R.string.net_wrong_text_prompt));
	}

}
