/*
 * Passes the bean at the captured position to the adapter's select. The bean is fetched at click
 * time, and select acts only in modes 1 and 2.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;

import com.melrevan.onetargetclient.bean.PaperSelectionBean;

class PaperSelectionClickListener implements View.OnClickListener {
    final int position;
    final PaperSelectionAdapter adapter;

    PaperSelectionClickListener(PaperSelectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PaperSelectionBean item = adapter.items.get(position);
        adapter.select(item);
    }
}
