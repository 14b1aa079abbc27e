/*
 * Calls FragmentSkipUtil.goToDifFragment once, on the first window focus change, with a selector
 * read from the intent extras rather than a fixed number.
 */
package com.melrevan.onetargetclient.activity;

import android.os.Bundle;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

public class SystemMsgActivity extends BaseActivity {

    private boolean fragmentShown = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!fragmentShown) {
            // The extras must exist: a null Bundle makes getInt throw, and a missing key yields 0.
            Bundle extras = getIntent().getExtras();
            FragmentSkipUtil.goToDifFragment(SystemMsgActivity.this, extras.getInt("type_dif_home_item"), extras);
            fragmentShown = true;
        }
    }

}
