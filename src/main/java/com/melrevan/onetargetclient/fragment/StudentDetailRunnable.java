/*
 * Carries a loaded student bean to StudentDetailFragment.showDetails when the fragment's handler
 * runs it; a null bean is passed on, and showDetails ignores it.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.bean.StudentDetailsBean;

class StudentDetailRunnable implements Runnable {
    final StudentDetailFragment fragment;
    final StudentDetailsBean bean;

    StudentDetailRunnable(StudentDetailFragment fragment, StudentDetailsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void run() {
        fragment.showDetails(bean);
    }
}
