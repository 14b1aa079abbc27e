/*
 * Dialog listener whose first option closes the dialog and whose second option does nothing.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.view.ChoiceDialog;
import com.melrevan.onetargetclient.view.ChoiceListener;

class CancelDialogListener implements ChoiceListener {
	final TeacherStudentListFragment owner;
	final ChoiceDialog dialog;

	CancelDialogListener (TeacherStudentListFragment owner, ChoiceDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onFirstOptionSelected() {
		dialog.dismiss();
	}

	/**
	 * Left empty, so choosing the second option keeps the dialog on screen.
	 */
	@Override
	public void onSecondOptionSelected() {
	}
}
