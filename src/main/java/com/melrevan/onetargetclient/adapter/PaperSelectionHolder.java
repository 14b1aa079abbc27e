/*
 * Caches the check image and the text view of a selection row, kept in the row's tag.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PaperSelectionHolder {
    ImageView checkImage;
    TextView textView;
}
