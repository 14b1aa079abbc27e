package com.melrevan.onetargetclient.activity;

import android.os.Bundle;

import com.melrevan.onetargetclient.utils.FragmentSkipUtil;

/**
 * Each focus change, including focus loss, reaches this method. The flag limits the call to one
 * per instance.
 */
public class ScaleIntroduceActivity extends BaseActivity {

    private Bundle extras;
    private boolean fragmentShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus flips whenever a dialog opens or the user comes back, so fragmentShown
        // limits this call to the first change.
        if (!fragmentShown) {
            FragmentSkipUtil.goToDifFragment(this, 26, extras);
            fragmentShown = true;
        }
    }
}
