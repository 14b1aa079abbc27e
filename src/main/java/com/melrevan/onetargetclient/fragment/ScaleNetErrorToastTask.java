/*
 * Posted by ScaleFragment when the submit reply is empty, and shows the network-error prompt with
 * the fragment's context on the handler's thread.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.utils.ToastUtil;

class ScaleNetErrorToastTask implements Runnable {

	final ScaleFragment fragment;

	ScaleNetErrorToastTask(ScaleFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void run() {
		ToastUtil.showToast(fragment.context, fragment.context.getResources().getString(R.string.net_wrong_text_prompt));
	}

}
