/*
 * Handles the two options of a dialog shown by the teacher student list. The first option only
 * closes the dialog. The second sends an authentication-pass request built from the owner's
 * arguments and the application's user type, and the owner receives the network result as its
 * RequestCallback.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.callback.RequestCallback;
import com.melrevan.onetargetclient.utils.DataFromNetUtil;
import com.melrevan.onetargetclient.view.ChoiceDialog;
import com.melrevan.onetargetclient.view.ChoiceListener;

class AuthPassListener implements ChoiceListener {
	final TeacherStudentListFragment owner;
	final ChoiceDialog dialog;

	AuthPassListener (TeacherStudentListFragment owner, ChoiceDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onFirstOptionSelected() {
		// Choosing the first option sends no request.
		dialog.dismiss();
	}

	@Override
	public void onSecondOptionSelected() {
		// Cookie "2" sends only trialId. Cookie "1" also sends classId. Other codes send nothing
		// but still close the dialog, and a null userType throws.
		switch (((YTApplication) owner.getActivity().getApplication()).userType) {
			case "2":
				// The owner must implement RequestCallback, or this cast throws
				// ClassCastException.
				new DataFromNetUtil(owner.getActivity(), (RequestCallback) owner).getAutPassFromNet("2", owner.arguments.getInt("trialId"));
				break;
			case "1":
				new DataFromNetUtil(owner.getActivity(), (RequestCallback) owner)
						.getAutPassFromNet("1",
								owner.arguments.getInt("trialId"),
								owner.arguments.getInt("classId"));
				break;
		}
		dialog.dismiss();
	}
}
