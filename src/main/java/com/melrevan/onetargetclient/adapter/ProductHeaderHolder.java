/*
 * View holder for ProductListAdapter's header rows; it caches the name view and keeps the adapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class ProductHeaderHolder {
	
	final ProductListAdapter adapter;

	ProductHeaderHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
}
