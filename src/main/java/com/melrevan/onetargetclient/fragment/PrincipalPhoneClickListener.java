/*
 * Opens the fragment's call dialog for the "principalPhone" argument when the head-teacher header
 * row is tapped.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

class PrincipalPhoneClickListener implements View.OnClickListener {
    final ItemListFragment fragment;

    PrincipalPhoneClickListener(ItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showCallDialog(fragment.arguments.getString("principalPhone"));
    }
}
