/*
 * Handles a TrialProgressFragment load error on the handler's thread. Only the error code "401"
 * calls PageSkipUtil.goToDifPage with page code 1, and any other code does nothing.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.PageSkipUtil;

class LoginRedirectRunnable implements Runnable{
    final TrialProgressFragment fragment;
    final String error;

    LoginRedirectRunnable(TrialProgressFragment fragment, String error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public void run() {
        if ("401".equals(error)) {
            PageSkipUtil.goToDifPage(fragment.getActivity(), 1, null);
        }
    }
}
