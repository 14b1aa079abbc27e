/*
 * Caches the title TextView of a header row in ProgressListAdapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class ProgressHeaderHolder {

    final ProgressListAdapter adapter;
    TextView titleView;

    ProgressHeaderHolder(ProgressListAdapter adapter){
        this.adapter = adapter;
    }
}
