/*
 * Caches the title and state TextViews of a progress row in ProgressListAdapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class ProgressItemHolder{

    final ProgressListAdapter adapter;
    TextView titleView;
    TextView stateView;

    ProgressItemHolder(ProgressListAdapter adapter){
        this.adapter = adapter;
    }
}
