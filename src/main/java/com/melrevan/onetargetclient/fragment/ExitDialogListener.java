package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.activity.BaseActivity;
import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.view.ChoiceDialog;
import com.melrevan.onetargetclient.view.ChoiceListener;

/**
 * The first option quits the test, clearing the application's scaleInProgress flag before going back.
 * The second option only closes the dialog.
 */
class ExitDialogListener implements ChoiceListener {

	final ScaleFragment fragment;
	final ChoiceDialog dialog;

	ExitDialogListener(ScaleFragment fragment, ChoiceDialog dialog) {

		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onSecondOptionSelected() {
		dialog.dismiss();
	}

	@Override
	public void onFirstOptionSelected() {
		((YTApplication)fragment.getActivity().getApplication()).scaleInProgress = false;
		dialog.dismiss();
		((BaseActivity)fragment.context).onBackKeyPressed();
	}

}
