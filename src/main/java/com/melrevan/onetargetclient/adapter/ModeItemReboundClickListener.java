/*
 * Works the same as ModeItemClickListener, but is set on recycled rows so that openItem gets the
 * position the row shows now.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;

class ModeItemReboundClickListener implements View.OnClickListener {
    final int position;
    final ModeBeanAdapter adapter;

    ModeItemReboundClickListener(ModeBeanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openItem(position);
    }
}
