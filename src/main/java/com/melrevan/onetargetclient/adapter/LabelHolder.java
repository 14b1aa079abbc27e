/*
 * Holds the label TextView of one row in a BaseBeanListAdapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class LabelHolder {

    final BaseBeanListAdapter adapter;

    LabelHolder(BaseBeanListAdapter adapter) {

        this.adapter = adapter;
    }

    TextView label;
}
