/*
 * Applies a loaded record list to TrialProgressFragment. showRecords fills the unfiltered record
 * list and the participant count, then showFilters fills the area and type menus from the same
 * list.
 */
package com.melrevan.onetargetclient.fragment;

import java.util.List;

class ProgressRecordsRunnable implements Runnable{
    final TrialProgressFragment fragment;
    final List records;

    ProgressRecordsRunnable(TrialProgressFragment fragment, List records) {
        this.fragment = fragment;
        this.records = records;
    }

    @Override
    public void run() {
        fragment.showRecords(records);
        fragment.showFilters(records);
    }
}
