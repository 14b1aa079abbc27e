/*
 * Applies a role picked in the role dialog. It takes the application's current user, or reads the
 * saved one if none is loaded, and sets the role. It then stores the user back in memory and on
 * disk and redraws the user center rows.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.application.YTApplication;
import com.melrevan.onetargetclient.bean.UserBean;
import com.melrevan.onetargetclient.utils.YtSeriaFileUtils;

class RoleSwitchListener implements com.melrevan.onetargetclient.view.RoleSelectListener {
	final RoleDialogRunnable owner;

	RoleSwitchListener (RoleDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onRoleSelected(String role) {
		UserBean user;
		if (((YTApplication)owner.owner.getActivity().getApplication()).currentUser==null) {
			// If this read returns null, setRoles below throws.
			user = (UserBean) new YtSeriaFileUtils<UserBean>().readObject(owner.owner.getContext(), "user");
		}
		else {
			user = ((YTApplication) owner.owner.getActivity().getApplication()).currentUser;
		}
		user.setRoles(role);
		((YTApplication) owner.owner.getActivity().getApplication()).currentUser = user;
		((YTApplication) owner.owner.getActivity().getApplication()).userType = user.getRoles();
		new YtSeriaFileUtils<UserBean>().saveObject(owner.owner.getContext(), "user", user);
		owner.owner.bindItems();
	}
}
