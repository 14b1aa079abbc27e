package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

/**
 * @ClassName: ScaleListActivity
 **/

public class ScaleListActivity extends BaseActivity {

    private boolean flag = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus change only. A recreated instance starts with flag false and
        // runs it again.
        if (!flag) {
            FragmentSkipUtil.goToDifFragment(this, 25, getIntent().getExtras());
            flag = true;
        }
    }
}
