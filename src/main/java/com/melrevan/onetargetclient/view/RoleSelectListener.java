/*
 * Receives the tag of the role view the user tapped, one of the codes RoleSelectDialog assigns.
 */
package com.melrevan.onetargetclient.view;

public interface RoleSelectListener
{
	void onRoleSelected(String role);
}
