package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

/**
 * Holds the title view of a progress header row.
 */
class ProgressHeaderHolder2 {

	final ProgressAdapter adapter;

	ProgressHeaderHolder2(ProgressAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
}
