/*
 * Acts only when the error code is "401": it shows the page's empty layout, hides its list and
 * calls PageSkipUtil.goToDifPage with target 1. Any other code, including null, does nothing.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class LoginRedirectTask implements Runnable {
    final CompletedListFragment page;
    final String errorCode;

    LoginRedirectTask(CompletedListFragment page, String errorCode) {
        this.page = page;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if("401".equals(this.errorCode)) {
            this.page.emptyLayout.setVisibility(View.VISIBLE);
            this.page.listView.setVisibility(View.INVISIBLE);
            PageSkipUtil.goToDifPage(this.page.getActivity(), 1, null);
        }
    }
}
