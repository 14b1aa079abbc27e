/*
 * On the first window focus change only, passes the fixed selector 34 and the launching intent's
 * extras to FragmentSkipUtil.goToDifFragment; later focus changes skip the call.
 */
package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class SubsidiaryActivity extends BaseActivity {

    private boolean fragmentShown = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!fragmentShown) {
            FragmentSkipUtil.goToDifFragment(this, 34, getIntent()
                    .getExtras());
            fragmentShown = true;
        }
    }
}
