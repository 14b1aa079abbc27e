/*
 * Inflates a search box and a result list, then hooks them to helper listener classes that are
 * each given this view. performSearch passes the box's text to the registered SearchListener and
 * then toggles the soft keyboard.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melrevan.onetargetclient.R;

public class SearchView extends LinearLayout implements OnClickListener {

	private Context context;
	String logTag = "SearchView";
	EditText searchInput;
	View emptyView;
	ListView resultList;
	ArrayAdapter<String> adapter;
	SearchListener listener;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.view_search_core, this);
		bindViews();
	}

	private void bindViews() {
		searchInput = (EditText) findViewById(R.id.view_search_core_input_tv);
		resultList = (ListView) findViewById(R.id.view_search_core_result_list);
		emptyView = findViewById(R.id.view_search_core_empty_v);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnClickListener(this);
		searchInput.setOnTouchListener(new SearchTouchListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(
				this));
	}

	void performSearch(String searchStr) {
		// With no listener set, a search only toggles the keyboard.
		if (listener != null) {
			// Reports the text that is in the box at the moment of the call.
			listener.onSearchSubmitted(searchInput.getText().toString());
		}
		InputMethodManager imm = ((InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		// toggleSoftInput hides the keyboard when it is showing; HIDE_NOT_ALWAYS leaves it up if
		// the user opened it explicitly.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void setOnSearchListener(SearchListener l) {
		listener = l;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.view_search_core_input_tv:
			break;
		}
	}
}
