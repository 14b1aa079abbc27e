/*
 * Holds the title and SmallProgressBarView of a ProgressAdapter item row, stored in the row's tag
 * so a recycled row keeps them.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

import com.melrevan.onetargetclient.view.SmallProgressBarView;

class ProgressAdapterItemHolder {

	final ProgressAdapter adapter;

	ProgressAdapterItemHolder(ProgressAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
	SmallProgressBarView progressBar;
}
