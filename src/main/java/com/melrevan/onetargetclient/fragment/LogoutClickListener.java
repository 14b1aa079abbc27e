/*
 * Handles the logout button by casting the settings fragment's context to BaseActivity and calling
 * its onBackKeyPressed, so that context must be a BaseActivity.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

import com.melrevan.onetargetclient.activity.BaseActivity;

class LogoutClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) fragment.context).onBackKeyPressed();
    }
}
