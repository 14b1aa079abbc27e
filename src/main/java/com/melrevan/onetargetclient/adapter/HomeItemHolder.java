/*
 * Caches the three TextViews of a HomeBeanAdapter row: the initial, the title and the position
 * text.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class HomeItemHolder {
	TextView initialView;
	TextView titleView;
	TextView positionView;
}
