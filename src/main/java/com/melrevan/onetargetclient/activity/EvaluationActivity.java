/*
 * Shows fragment type 12 with no arguments on the first window focus change; fragmentShown stops
 * later focus changes from repeating it.
 */
package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class EvaluationActivity extends BaseActivity {
	private boolean fragmentShown = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!fragmentShown) {
			FragmentSkipUtil.goToDifFragment(this, 12, null);
			fragmentShown = true;
		}
	}
}
