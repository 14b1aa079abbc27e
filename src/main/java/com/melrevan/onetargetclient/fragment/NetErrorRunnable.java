/*
 * For any request error, shows ItemListFragment's empty layout in place of the list. For code
 * "401" it also calls PageSkipUtil.goToDifPage with page 1 and no extras.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class NetErrorRunnable implements Runnable {
    final ItemListFragment fragment;
    final String errorCode;

    NetErrorRunnable(ItemListFragment fragment, String errorCode) {
        this.fragment = fragment;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.listView.setVisibility(View.INVISIBLE);
        // unauthorized: go back to the login page
        if ("401".equals(errorCode)) {
            PageSkipUtil.goToDifPage(fragment.getActivity(), 1, null);
        }
    }
}
