/*
 * Caches the header text view of a ModeBeanAdapter type 0 row.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class ModeHeaderHolder {
    final ModeBeanAdapter adapter;

    ModeHeaderHolder(ModeBeanAdapter adapter) {
        this.adapter = adapter;
    }

    TextView textView;
}
