package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class TeacherDetailActivity extends BaseActivity {

    private boolean flag = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // flag is set after the call, so a throw inside it leaves flag false and the next focus
        // change retries.
        if (!flag) {
            FragmentSkipUtil.goToDifFragment(this, 21, getIntent().getExtras());
            flag = true;
        }
    }
}
