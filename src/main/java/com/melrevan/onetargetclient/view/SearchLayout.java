/*
 * Inflates the search layout into itself; getSearchView finds the SearchView in that layout by id
 * and returns null if the layout has none.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.melrevan.onetargetclient.R;

public class SearchLayout extends RelativeLayout {
	public SearchLayout(Context context) {
		super(context);
		inflate(context, R.layout.view_search, this);
	}

	public SearchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_search, this);
	}
	/**
	 * @return the search view inside this layout
	 */
	public SearchView getSearchView() {
		return (SearchView) findViewById(R.id.view_search_v);
	}
}
