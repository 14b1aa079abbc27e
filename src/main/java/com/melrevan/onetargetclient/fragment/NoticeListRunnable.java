/*
 * Applies a loaded notice list on the handler's thread. An empty list shows the fragment's empty
 * view; anything else installs the adapter built from that same list.
 */
package com.melrevan.onetargetclient.fragment;

import android.view.View;
import android.widget.ListAdapter;

import java.util.List;

class NoticeListRunnable implements Runnable {

    final NoticeFragment fragment;
    final List notices;
    final ListAdapter adapter;

    NoticeListRunnable(NoticeFragment fragment, List notices, ListAdapter adapter) {
        this.fragment = fragment;
        this.notices = notices;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (notices.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.listView.setAdapter(adapter);
        }
    }
}
