/*
 * Shows a fixed placeholder layout; every constructor only inflates that layout into this view,
 * and the class keeps no state and has no methods of its own.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melrevan.onetargetclient.R;

public class NoDataView extends RelativeLayout {

	public NoDataView(Context context) {
		super(context);
		init(context);
	}

	public NoDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_no_data, this);
	}
}
