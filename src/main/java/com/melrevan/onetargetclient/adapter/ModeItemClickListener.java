/*
 * Passes a tap on a ModeBeanAdapter row to openItem, using the position captured when the row was
 * inflated.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;

class ModeItemClickListener implements View.OnClickListener {
    final int position;
    final ModeBeanAdapter adapter;

    ModeItemClickListener(ModeBeanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openItem(position);
    }
}
