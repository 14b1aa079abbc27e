/*
 * Calls FragmentSkipUtil.goToDifFragment with selector 33 straight from onCreate rather than on
 * window focus, so it runs on every creation, recreation included.
 */
package com.melrevan.onetargetclient.activity;

import android.os.Bundle;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

/**
 * @ClassName: TeacherListActivity
 */

public class TeacherListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentSkipUtil.goToDifFragment(this, 33, getIntent().getExtras());
    }
}
