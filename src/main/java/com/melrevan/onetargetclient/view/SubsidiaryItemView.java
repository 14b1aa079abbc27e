/*
 * Builds a row with a left icon, a title, a subtitle and a split line from an inflated layout,
 * with setters for text, color, sizes, visibility and margins. Each constructor runs initViews
 * first, so the cached child references exist before any setter runs. Size and margin values are
 * dp, turned into pixels with Utils.dp2px and the stored context.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.utils.Utils;

public class SubsidiaryItemView extends RelativeLayout {
	private Context context;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView leftImage;
	private View splitLine;

	public SubsidiaryItemView(Context context) {
		super(context);
		initViews(context);
	}

	public SubsidiaryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SubsidiaryItemView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		initViews(context);
	}

	/**
	 * The icon is found by subsidiary_left_image, while the title, subtitle and split line use the
	 * same ids as the settings row.
	 */
	private void initViews(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.subsidiary_item_layout, this);
		leftImage = (ImageView) findViewById(R.id.subsidiary_left_image);
		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		splitLine = findViewById(R.id.split_line);
	}

	/**
	 * 设置文本的右边距
	 */
	public void setSubtitleRightMargin() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)subtitleView.getLayoutParams();
		// Sets a fixed 10dp margin in the existing params; it takes effect on the next layout
		// pass.
		params.rightMargin = Utils.dp2px(context, 10);
	}

	/**
	 * 设置标题
	 */
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * 设置文本
	 */
	public void setSubtitle(CharSequence subtitle) {
		// Each call forces the subtitle visible before setting its text.
		subtitleView.setVisibility(VISIBLE);
		subtitleView.setText(subtitle);
	}

	/**
	 * 设置最左侧布局内容
	 */
	public void setLeftDrawable(int id) {
		leftImage.setVisibility(View.VISIBLE);
		leftImage.setImageResource(id);
	}

	/**
	 * 调整最左侧图标大小
	 */
	public void setLeftDrawableScale(int width, int height) {
		// Width and height are converted separately, so for example 30 by 20 keeps that shape.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftImage.getLayoutParams();
		params.width = Utils.dp2px(context, width);
		params.height = Utils.dp2px(context, height);
	}

	/**
	 * 设置中间文字的颜色
	 */
	public void setMiddleTextColor(int color) {
		subtitleView.setTextColor(color);
	}

	/**
	 * 设置根视图的高度
	 */
	public void setRootScale(int height) {
		// Sizes the inflated child with id root, not this view, setting its height in dp.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.root).getLayoutParams();
		params.height = Utils.dp2px(context, height);
	}

	/**
	 * 设置分割线是否可见
	 */
	public void setSplitLineViewState(boolean show) {
		if (show)
			splitLine.setVisibility(VISIBLE);
		else
			splitLine.setVisibility(GONE);
	}

}
