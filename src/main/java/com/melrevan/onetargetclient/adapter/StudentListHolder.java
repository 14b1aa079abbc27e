/*
 * Caches the initial, name and student number views of a StudentListAdapter row.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class StudentListHolder {
    final StudentListAdapter adapter;

    StudentListHolder(StudentListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView headCharView;
    TextView nameView;
    TextView numberView;
}
