/*
 * Caches the title view and the state text view of a ModeBeanAdapter type 1 row.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class ModeItemHolder {
    final ModeBeanAdapter adapter;

    ModeItemHolder(ModeBeanAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleView;
    TextView stateView;
}
