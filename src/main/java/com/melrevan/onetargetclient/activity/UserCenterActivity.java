package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

/**
 * @ClassName: UserCenterActivity
 */

public class UserCenterActivity extends BaseActivity {

    private boolean flag = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!flag) {
            // Uses the two-argument overload, so no intent extras are passed along.
            FragmentSkipUtil.goToDifFragment(this, 5);
            flag = true;
        }
    }
}
