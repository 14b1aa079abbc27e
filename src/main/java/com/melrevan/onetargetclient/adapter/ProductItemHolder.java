/*
 * View holder for ProductListAdapter's item rows; it caches the name view and keeps the adapter.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class ProductItemHolder {
	
	final ProductListAdapter adapter;

	ProductItemHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
}
