/*
 * Caches the title TextView of a header row built by ClassListAdapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class ClassHeaderHolder{

    final ClassListAdapter adapter;
    TextView titleView;
    ClassHeaderHolder(ClassListAdapter adapter){
        this.adapter = adapter;
    }
}
