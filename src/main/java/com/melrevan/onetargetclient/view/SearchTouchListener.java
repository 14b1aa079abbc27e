/*
 * Hides the SearchView's empty view on any touch and logs the event. INVISIBLE rather than GONE
 * keeps the space the empty view takes up.
 */
package com.melrevan.onetargetclient.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class SearchTouchListener implements OnTouchListener {
	final SearchView searchView;

	SearchTouchListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		searchView.emptyView.setVisibility(View.INVISIBLE);
		Log.i("OntouchEventTest", searchView.logTag + "etINput");
		// Returning false leaves the touch unconsumed, so the touched view still handles it as
		// usual.
		return false;
	}

}
