/*
 * Handles the feedback page's two-option dialog; both choices dismiss it first, then the first
 * closes the hosting activity and the second empties feedbackInput so the user stays on the page.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.view.ChoiceDialog;
import com.melrevan.onetargetclient.view.ChoiceListener;

/**
 * @ClassName:DialogActionListener
 * @Description: 对话框选项处理：清空输入或关闭页面
 *
 */
class DialogActionListener implements ChoiceListener {
	final FeedbackFragment owner;
	final ChoiceDialog dialog;

	DialogActionListener(FeedbackFragment owner, ChoiceDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onSecondOptionSelected() {
		dialog.dismiss();
		owner.feedbackInput.setText("");
	}

	@Override
	public void onFirstOptionSelected() {
		dialog.dismiss();
		owner.getActivity().finish();
	}
}
