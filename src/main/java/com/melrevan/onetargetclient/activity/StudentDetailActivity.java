package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class StudentDetailActivity extends BaseActivity {
    private boolean fragmentShown = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // fragmentShown lives only in this instance and is not saved, so recreation repeats the
        // call.
        if (!fragmentShown) {
            FragmentSkipUtil.goToDifFragment(StudentDetailActivity.this, 4, getIntent().getExtras());
            fragmentShown = true;
        }
    }

}
