package com.melrevan.onetargetclient;

import com.melrevan.onetargetclient.activity.BaseActivity;
import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

/**
 * Home screen after the splash and after login. Hosts Home (10) and Product (11), which replace
 * each other through BaseFragment.onPositionChanged.
 */
public class MainActivity extends BaseActivity {
	private boolean fragmentShown = false;

	/**
	 * Shows Home, only on the first focus change.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!fragmentShown) {
			FragmentSkipUtil.goToMainFragment(true, this, getIntent().getExtras());
			fragmentShown = true;
		}
	}
}
