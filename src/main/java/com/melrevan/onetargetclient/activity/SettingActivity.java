/*
 * On the first window focus change only, calls FragmentSkipUtil.goToDifFragment with the fixed
 * selector 7 and a null bundle, so no intent extras are passed on.
 */
package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class SettingActivity extends BaseActivity {


    private boolean fragmentShown = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!fragmentShown) {
            FragmentSkipUtil.goToDifFragment(this, 7, null);
            fragmentShown = true;
        }
    }
}
