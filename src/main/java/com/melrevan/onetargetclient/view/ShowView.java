/*
 * Shows two text fields and a split line from an inflated layout, with setters for each text, one
 * shared text color and the line's visibility. Each constructor calls initViews, so the child
 * references are ready before any setter runs.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;

/**
 * 展示两段文本及分割线的自定义View
 */
public class ShowView extends RelativeLayout {
	private TextView firstText, secondText;
	private View splitLine;

	public ShowView(Context context) {
		super(context);
		initViews(context);
	}

	public ShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * Inflating into this view must happen first, because the lookups below search the children it
	 * has just attached.
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.show_view_layout, this);
		firstText = (TextView) findViewById(R.id.first_text);
		secondText = (TextView) findViewById(R.id.second_text);
		splitLine = findViewById(R.id.show_split_line);
	}

	/**
	 * 设置第一个文本框的文本内容
	 */
	public void setFirstText(CharSequence first) {
		firstText.setText(first);
	}

	/**
	 * 设置第二个文本框的文本内容
	 */
	public void setSecondText(CharSequence second) {
		secondText.setText(second);
	}

	/**
	 * 设置文本框文字颜色
	 */
	public void setAllTextColor(int color) {
		firstText.setTextColor(color);
		secondText.setTextColor(color);
	}

	/**
	 * 设置分割线是否可见
	 */
	public void setSplitLineViewState(boolean show) {
		// Uses GONE rather than INVISIBLE, so the line also gives up its space when hidden.
		if (show)
			splitLine.setVisibility(VISIBLE);
		else
			splitLine.setVisibility(GONE);
	}
}
