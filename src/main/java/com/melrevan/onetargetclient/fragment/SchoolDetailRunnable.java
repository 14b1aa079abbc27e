/*
 * Runs showSchoolDetail with the loaded bean on the handler's thread, so SchoolDetailFragment's
 * rows are set there rather than in the network callback.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.bean.SchoolDetailBean;

class SchoolDetailRunnable implements Runnable{
    final SchoolDetailFragment fragment;
    final SchoolDetailBean detail;

    SchoolDetailRunnable(SchoolDetailFragment fragment, SchoolDetailBean detail) {
        this.fragment = fragment;
        this.detail = detail;
    }



    @Override
    public void run() {
        fragment.showSchoolDetail(detail);
    }
}
