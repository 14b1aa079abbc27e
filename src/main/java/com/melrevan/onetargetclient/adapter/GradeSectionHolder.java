/*
 * Caches one text view of a GradeListAdapter row, together with the owning adapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class GradeSectionHolder {
    final GradeListAdapter adapter;

    GradeSectionHolder(GradeListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView textView;
}
