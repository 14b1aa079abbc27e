/*
 * Starts a search from the keyboard's search action. It hides the result list and passes the
 * input's current text to the SearchView's performSearch.
 */
package com.melrevan.onetargetclient.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SearchEditorActionListener implements OnEditorActionListener {

	final SearchView searchView;

	SearchEditorActionListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			searchView.resultList.setVisibility(View.GONE);
			String searchText = searchView.searchInput.getText().toString();
			searchView.performSearch(searchText);
			break;
		default:
			break;
		}
		// True is returned for every action, so all editor actions count as handled and the
		// default handling is skipped.
		return true;
	}
}
