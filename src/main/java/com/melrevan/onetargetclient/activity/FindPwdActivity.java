/*
 * On the first window focus change, shows the fragment type stored under "type_dif_home_item" and
 * passes along the same extras. The intent must carry extras.
 */
package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class FindPwdActivity extends BaseActivity {
	private boolean fragmentShown = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!fragmentShown) {
			FragmentSkipUtil.goToDifFragment(this, getIntent().getExtras().getInt("type_dif_home_item"), getIntent().getExtras());
			fragmentShown = true;
		}
	}
}
