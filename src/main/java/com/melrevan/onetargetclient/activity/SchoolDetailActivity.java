/*
 * Defers its content to FragmentSkipUtil.goToDifFragment. It calls it once, on the first window
 * focus change, with the fixed selector 16 and the launching intent's extras.
 */
package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class SchoolDetailActivity extends BaseActivity {

    private boolean fragmentShown = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!fragmentShown) {
            FragmentSkipUtil.goToDifFragment(SchoolDetailActivity.this, 16, getIntent().getExtras());
            fragmentShown = true;
        }
    }
}
