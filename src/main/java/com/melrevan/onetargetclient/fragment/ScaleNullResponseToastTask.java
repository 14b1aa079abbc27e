/*
 * Posted by ScaleFragment when the submit reply parses to null, and shows the same network-error
 * prompt that an empty reply gets.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.utils.ToastUtil;

class ScaleNullResponseToastTask implements Runnable {

	final ScaleFragment fragment;

	ScaleNullResponseToastTask(ScaleFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void run() {
		ToastUtil.showToast(fragment.context, fragment.context.getResources().getString(R.string.net_wrong_text_prompt));
	}

}
