/*
 * Click listener for SimpleBeanAdapter item rows. Its onClick does nothing, and it only keeps a
 * reference to the adapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.view.View;

class SimpleItemClickListener implements View.OnClickListener {

	final SimpleBeanAdapter adapter;

	SimpleItemClickListener(SimpleBeanAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
	}
}
