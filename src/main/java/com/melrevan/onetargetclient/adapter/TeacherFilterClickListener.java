/*
 * Forwards a tap on a filter text view to the adapter's toggleFilter, which finds the item from
 * the view's tag.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;

class TeacherFilterClickListener implements View.OnClickListener {
    final TeacherFilterAdapter adapter;

    TeacherFilterClickListener(TeacherFilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleFilter(v);
    }
}
