/*
 * Receives the teacher filter dialog's choice. It copies the chosen subject and grade strings into
 * TeacherListFragment's fields and then asks the fragment to dispatch on the given type. Any
 * exception is printed and swallowed, so the fields may already be updated when dispatch fails.
 */
package com.melrevan.onetargetclient.fragment;

import com.melrevan.onetargetclient.utils.Logger;
import com.melrevan.onetargetclient.view.FilterCallback;

class FilterSelectionListener implements FilterCallback {
    final TeacherListFragment fragment;

    FilterSelectionListener(TeacherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(int type, String subjectFilterStr, String gradeFilterStr) {
        try {
            Logger.e("m3","type:"+type+" subjectFilterStr:"+subjectFilterStr+" gradeFilterStr:"+gradeFilterStr);
            // Both fields must be set before dispatchFilter, because applyFilter reads them.
            fragment.subjectFilter = subjectFilterStr;
            fragment.gradeFilter = gradeFilterStr;
            fragment.dispatchFilter(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
