package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

/**
 * Holds the text view of a GradeListAdapter item row.
 */
class GradeItemHolder {
    final GradeListAdapter adapter;

    GradeItemHolder(GradeListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView textView;
}
