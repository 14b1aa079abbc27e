/*
 * Shows fragment type 17 with the intent's extras on the first window focus change; fragmentShown
 * stops it from being shown again.
 */
package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class ProductDetailActivity extends BaseActivity {
	private boolean fragmentShown = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!fragmentShown) {
			FragmentSkipUtil.goToDifFragment(this, 17, getIntent().getExtras());
			fragmentShown = true;
		}
	}
}
