/*
 * Caches the title text view of a TypedBeanAdapter type 1 row, kept in the row's view tag.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class BaseBeanTextHolder {
    final TypedBeanAdapter adapter;

    BaseBeanTextHolder(TypedBeanAdapter adapter) {
        this.adapter = adapter;
    }

    TextView textView;
}
