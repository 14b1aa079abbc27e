/*
 * Forwards a click on TrialExamFragment's start button to openScaleIntroduce, which checks the
 * loaded exams before navigating.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

class ExamClickListener implements View.OnClickListener{
    final TrialExamFragment fragment;

    ExamClickListener(TrialExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openScaleIntroduce();
    }
}
