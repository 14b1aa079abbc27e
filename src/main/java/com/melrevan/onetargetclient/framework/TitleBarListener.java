package com.melrevan.onetargetclient.framework;

/**
 * Receives the clicks on the title bar's buttons.
 */
public interface TitleBarListener {

	void onBackClicked();

	void onFilterClicked();

	void onSearchClicked();

	void onSubmitClicked();

	void onSwitchRoleClicked();

	void onUserCenterClicked();
}
