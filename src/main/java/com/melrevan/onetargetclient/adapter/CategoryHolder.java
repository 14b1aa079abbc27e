/*
 * Holds the arrow icon and title views of a ProductAdapter category row, stored in the row's tag
 * between binds.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryHolder {

	final ProductAdapter adapter;
	
	CategoryHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView icon;
	TextView title;
}
