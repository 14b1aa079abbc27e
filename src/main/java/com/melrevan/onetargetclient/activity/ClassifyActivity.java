/*
 * Shows fragment type 28 with the intent's extras on the first window focus change; fragmentShown
 * stops it from being shown again.
 */
package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class ClassifyActivity extends BaseActivity {
	private boolean fragmentShown = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!fragmentShown) {
			FragmentSkipUtil.goToDifFragment(this, 28, getIntent().getExtras());
			fragmentShown = true;
		}
	}
}
