/*
 * Caches the title, content and release time TextViews of one notice row.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class NoticeItemHolder{

    final NoticeListAdapter adapter;
    TextView titleView;
    TextView contentView;
    TextView timeView;
    NoticeItemHolder(NoticeListAdapter adapter){
        this.adapter = adapter;
    }
}
