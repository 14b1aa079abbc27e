/*
 * Runnable posted from TeacherListFragment.onListLoaded that passes the loaded list to
 * showTeacherList, printing and swallowing any exception, such as a failed cast.
 */
package com.melrevan.onetargetclient.fragment;

import java.util.List;

class TeacherListUpdater implements Runnable {
    final TeacherListFragment fragment;
    final List teachers;

    TeacherListUpdater(TeacherListFragment fragment, List teachers) {
        this.fragment = fragment;
        this.teachers = teachers;
    }

    @Override
    public void run() {
        try {
            fragment.showTeacherList(teachers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
