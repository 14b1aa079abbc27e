/*
 * Handles the retry dialog shown after a failed submit. The first option only closes it; the
 * second closes it and sends the answers again through the fragment's postAnswers.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.view.ChoiceDialog;
import com.melrevan.onetargetclient.view.ChoiceListener;

class RetryDialogListener implements ChoiceListener {

	final ScaleSubmitFailedTask task;
	final ChoiceDialog dialog;

	RetryDialogListener(ScaleSubmitFailedTask task, ChoiceDialog dialog) {

		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onSecondOptionSelected() {
		dialog.dismiss();
		task.fragment.postAnswers();
	}

	@Override
	public void onFirstOptionSelected() {
		dialog.dismiss();
	}

}
