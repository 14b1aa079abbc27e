/*
 * Caches the text view of a TeacherFilterAdapter row, kept in the row's tag.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class TeacherFilterHolder {
    final TeacherFilterAdapter adapter;

    TeacherFilterHolder(TeacherFilterAdapter adapter) {
        this.adapter = adapter;
    }

    TextView textView;
}
