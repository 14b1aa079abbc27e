/*
 * Reacts to edits of the search input; only onTextChanged does work. It notifies the SearchView's
 * listener of the new text and assigns the view's adapter to the result list.
 */
package com.melrevan.onetargetclient.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final SearchView searchView;

	SearchTextWatcher(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// With text present, nothing happens unless a listener is set. Once the input is empty,
		// the list is hidden, the adapter is reassigned and focus is requested even without a
		// listener.
		if (!"".equals(s.toString())) {
			if (searchView.listener != null) {
				searchView.listener.onSearchTextChanged(s.toString());
				searchView.resultList.setAdapter(searchView.adapter);
				searchView.searchInput.requestFocus();
			}
		} else {
			searchView.resultList.setVisibility(View.GONE);
			if (searchView.listener != null) {
				searchView.listener.onSearchTextChanged(s.toString());
			}
			searchView.resultList.setAdapter(searchView.adapter);
			searchView.searchInput.requestFocus();
		}
	}
}
