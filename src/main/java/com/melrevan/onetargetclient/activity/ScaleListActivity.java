package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

/**
 * @ClassName: ScaleListActivity
 **/

public class ScaleListActivity extends BaseActivity {

    private boolean fragmentShown = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus change only. A recreated instance starts with fragmentShown
        // false and runs it again.
        if (!fragmentShown) {
            FragmentSkipUtil.goToDifFragment(this, 25, getIntent().getExtras());
            fragmentShown = true;
        }
    }
}
