/*
 * Shows a retry dialog on the handler's thread after the server answers a submit with a code other
 * than 200 or 201. Back and outside touches cannot dismiss it, so one of its two options must be
 * chosen.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.view.ChoiceDialog;

class ScaleSubmitFailedTask implements Runnable {

	final ScaleFragment fragment;

	ScaleSubmitFailedTask(ScaleFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void run() {
		ChoiceDialog dialog = new ChoiceDialog(fragment.context, "提交失败,是否重新提交 ? ");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		dialog.setOptionTexts("放弃", "确定");
		dialog.setListener(new RetryDialogListener(this, dialog));
	}

}
