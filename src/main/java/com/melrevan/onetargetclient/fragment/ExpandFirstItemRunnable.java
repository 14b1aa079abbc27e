/*
 * Expands the first row of the trial list. TrialListRunnable posts it to the list view after
 * setting the adapter, and it reaches the list through that task's fragment.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.view.expandablelayout.ExpandableLayoutItem;

class ExpandFirstItemRunnable implements Runnable {
    final TrialListRunnable task;

    ExpandFirstItemRunnable(TrialListRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // If no rows have been laid out yet, there is nothing to expand, so it returns without
        // doing anything.
        if (task.fragment.listView.getChildCount() == 0) {
            return;
        }
        View firstItem = task.fragment.listView.getChildAt(0);
        ExpandableLayoutItem expandableLayout = (ExpandableLayoutItem) firstItem.findViewById(R.id.expandable_layout);
        expandableLayout.expand();
    }
}
