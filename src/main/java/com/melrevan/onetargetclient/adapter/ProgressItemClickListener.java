/*
 * Click listener for ProgressAdapter item rows. Its onClick does nothing, and it only keeps a
 * reference to the adapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;

class ProgressItemClickListener implements View.OnClickListener {

	final ProgressAdapter adapter;

	ProgressItemClickListener(ProgressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
	}
}
