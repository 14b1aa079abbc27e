/*
 * Shows fragment type 1 with no arguments on the first window focus change; fragmentShown stops
 * later focus changes from repeating it.
 */
package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class LoginActivity extends BaseActivity {
	private boolean fragmentShown = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!fragmentShown) {
			FragmentSkipUtil.goToDifFragment(this, 1, null);
			fragmentShown = true;
		}
	}
}
