/*
 * Shows the notice page's empty view; NoticeFragment posts it to its handler when loading notices
 * fails.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

class NoticeEmptyRunnable implements Runnable {
    final NoticeFragment fragment;

    NoticeEmptyRunnable(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
