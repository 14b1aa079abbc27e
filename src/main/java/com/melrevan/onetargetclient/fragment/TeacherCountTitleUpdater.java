/*
 * Runnable that sets the teacher list fragment's middle bar text to a count title built from the
 * given list. It is posted from showTeachers so the title follows each filtered result.
 */
package com.melrevan.onetargetclient.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import java.util.ArrayList;

class TeacherCountTitleUpdater implements Runnable {
    final TeacherListFragment fragment;
    final ArrayList teachers;

    TeacherCountTitleUpdater(TeacherListFragment fragment, ArrayList teachersList) {
        this.fragment = fragment;
        this.teachers = teachersList;
    }

    @Override
    public void run() {
        SpannableString spannableString = new SpannableString("教师(共" + teachers.size() + "名教师)");
        // Everything after the leading "教师" is drawn at 12 dp. For 5 teachers the text "教师(共5名教师)"
        // has length 9, so the span covers indices 2 to 9.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), "教师".length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fragment.setMiddleText(spannableString);
    }
}
