package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class SchoolDetailActivity extends BaseActivity {

    private boolean flag = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus change, gained or lost, triggers the call; hasFocus is not checked.
        if (!flag) {
            FragmentSkipUtil.goToDifFragment(SchoolDetailActivity.this, 16, getIntent().getExtras());
            flag = true;
        }
    }
}
