/*
 * On the first window focus change only, calls the two-argument FragmentSkipUtil.goToDifFragment
 * overload with selector 5, so no intent extras are passed.
 */
package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

/**
 * @ClassName: UserCenterActivity
 */

public class UserCenterActivity extends BaseActivity {

    private boolean fragmentShown = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!fragmentShown) {
            FragmentSkipUtil.goToDifFragment(this, 5);
            fragmentShown = true;
        }
    }
}
