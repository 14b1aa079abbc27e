/*
 * Caches the name TextView of a clickable class row in ClassListAdapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class ClassItemHolder{

    final ClassListAdapter adapter;
    TextView nameView;
    ClassItemHolder(ClassListAdapter adapter){
        this.adapter = adapter;
    }
}
