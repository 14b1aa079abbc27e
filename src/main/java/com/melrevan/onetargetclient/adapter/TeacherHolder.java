/*
 * Caches the position, name and head character views of a TeacherAdapter row.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class TeacherHolder {
    final TeacherAdapter adapter;

    TeacherHolder(TeacherAdapter adapter) {
        this.adapter = adapter;
    }

    TextView positionView;
    TextView nameView;
    TextView headCharView;
}
