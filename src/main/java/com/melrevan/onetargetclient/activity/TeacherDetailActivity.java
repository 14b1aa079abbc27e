package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class TeacherDetailActivity extends BaseActivity {

    private boolean fragmentShown = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // fragmentShown is set after the call, so a throw inside the call leaves it false and the
        // next focus change retries.
        if (!fragmentShown) {
            FragmentSkipUtil.goToDifFragment(this, 21, getIntent().getExtras());
            fragmentShown = true;
        }
    }
}
