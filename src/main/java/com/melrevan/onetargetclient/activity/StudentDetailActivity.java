package com.melrevan.onetargetclient.activity;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class StudentDetailActivity extends BaseActivity {
    private boolean flag = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // flag lives only in this instance and is not saved, so recreation repeats the call.
        if (!flag) {
            FragmentSkipUtil.goToDifFragment(StudentDetailActivity.this, 4, getIntent().getExtras());
            flag = true;
        }
    }

}
