/*
 * Runs through TrialListFragment's handler after a failed trial-list load. It hides the list and
 * shows the empty view, and for error code "401" it also opens page 1 through PageSkipUtil.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class TrialListErrorRunnable implements Runnable {
    final TrialListFragment fragment;
    final String errorCode;

    TrialListErrorRunnable(TrialListFragment fragment, String errorCode) {
        this.fragment = fragment;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.INVISIBLE);

        if ("401".equals(errorCode)) {
            //未授权时跳转页面
            PageSkipUtil.goToDifPage(fragment.getActivity(), 1, null);
        }

    }
}
