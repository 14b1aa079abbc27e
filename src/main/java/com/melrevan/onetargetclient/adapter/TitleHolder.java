/*
 * Holds the title view of a ProductAdapter type 1 row, stored in its tag.
 */
package com.melrevan.onetargetclient.adapter;

import android.widget.TextView;

class TitleHolder {
	final ProductAdapter adapter;
	
	TitleHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView title;
}
