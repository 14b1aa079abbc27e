/*
 * Builds a role-selection dialog from the given role names and shows it. A picked role goes to
 * RoleSwitchListener, which reaches the user center fragment through this runnable's owner.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.view.RoleSelectDialog;

import java.util.ArrayList;

class RoleDialogRunnable implements Runnable {
	final UserCenterFragment owner;
	final String[] roles;

	RoleDialogRunnable (UserCenterFragment owner, String[] roles) {
		this.owner = owner;
		this.roles = roles;
	}

	@Override
	public void run() {
		ArrayList<String > roleList = new ArrayList<String>();
		// Copies the roles in array order; a null array throws here.
		for (String role : roles) roleList.add(role);
		RoleSelectDialog dialog = new RoleSelectDialog(
				owner.getContext(),
				roleList);
		// setup dialog
		dialog.setOnRoleSelectedListener(new RoleSwitchListener(this));

		// show dialog
		dialog.show();
	}
}
