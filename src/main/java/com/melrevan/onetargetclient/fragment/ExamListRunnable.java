/*
 * Carries a parsed trial list to TrialExamFragment.showExamList so that the list is built when the
 * fragment's handler runs it.
 */
package com.melrevan.onetargetclient.fragment;

import java.util.ArrayList;

class ExamListRunnable implements Runnable{
    final TrialExamFragment fragment;
    final ArrayList data;

    ExamListRunnable(TrialExamFragment fragment, ArrayList data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.showExamList(data);
    }
}
