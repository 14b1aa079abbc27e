package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

/**
 * Holds the text view of a GradeListAdapter header row.
 */
class GradeHeaderHolder {
    final GradeListAdapter adapter;

    GradeHeaderHolder(GradeListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView textView;
}
