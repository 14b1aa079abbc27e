/*
 * Inflates a divider layout into itself. Only the constructors that take an AttributeSet exist, so
 * it is created from XML or with an attribute set.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melrevan.onetargetclient.R;

/**
 * 分割线布局
 */
public class SplitView extends RelativeLayout {

	public SplitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SplitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.split_view, this);
	}
}
