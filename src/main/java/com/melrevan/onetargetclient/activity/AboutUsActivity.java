/*
 * Shows fragment type 9 with no arguments on the first window focus change; fragmentShown keeps
 * later focus changes from showing it again.
 */
package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class AboutUsActivity extends BaseActivity {
	private boolean fragmentShown = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!fragmentShown) {
			FragmentSkipUtil.goToDifFragment(this, 9, null);
			fragmentShown = true;
		}
	}
}
