/*
 * Turns a tapped result row into a search. The row item's toString text is copied into the input
 * with the cursor at its end, the list is hidden, and performSearch runs with that text.
 */
package com.melrevan.onetargetclient.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SearchItemClickListener implements OnItemClickListener {

	final SearchView searchView;

	SearchItemClickListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String itemText = searchView.resultList.getAdapter().getItem(position).toString();
		searchView.searchInput.setText(itemText);
		searchView.searchInput.setSelection(itemText.length());
		searchView.resultList.setVisibility(View.GONE);
		searchView.performSearch(itemText);
	}

}
