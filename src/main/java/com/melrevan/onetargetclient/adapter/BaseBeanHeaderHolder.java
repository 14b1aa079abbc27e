/*
 * Caches the header text view of a TypedBeanAdapter type 0 row, kept in the row's view tag.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class BaseBeanHeaderHolder {
    final TypedBeanAdapter adapter;

    BaseBeanHeaderHolder(TypedBeanAdapter adapter) {
        this.adapter = adapter;
    }

    TextView textView;
}
