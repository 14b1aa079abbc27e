/*
 * Builds a row with a title, a subtitle and a split line from an inflated layout. Its setters
 * switch it between a title-only form, a title-and-subtitle form and a header arrangement.
 * initViews runs in each constructor and caches the children and the context that the later
 * setters use. Sizes are dp, converted through Utils.dp2px.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;
import com.melrevan.onetargetclient.utils.Utils;

/**
 * 带标题、标题内容和分割线的条目View
 */
public class TeacherItemView extends RelativeLayout {
	private Context context;
	private View splitLine;
	private TextView titleView, subtitleView;

	public TeacherItemView(Context context) {
		super(context);
		initViews(context);
	}

	public TeacherItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TeacherItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.teacher_item_layout, this);
		splitLine = findViewById(R.id.teacher_split_line);
		titleView = (TextView) findViewById(R.id.tv_title);
		subtitleView = (TextView) findViewById(R.id.scision_info);
	}

	public void resetTitleColor() {
		// Applies the same color resource that setTitleOnly uses.
		titleView.setTextColor(context.getResources().getColor(R.color.item_title_color));
	}

	/**
	 * 设置标题，隐藏标题内容和分割线
	 */
	public void setTitleOnly(String title) {
		// Hides the subtitle and the split line with GONE; setTitleAndSubtitle only sets text, so
		// after this call the subtitle stays hidden.
		titleView.setText(title);
		subtitleView.setVisibility(GONE);
		titleView.setTextColor(context.getResources().getColor(R.color.item_title_color));
		splitLine.setVisibility(GONE);
	}

	/**
	 * 设置标题和标题内容
	 */
	public void setTitleAndSubtitle(String title, String subTitle) {
		titleView.setText(title);
		subtitleView.setText(subTitle);
	}

	/**
	 * 设置标题文本框背景的样式
	 */
	public void setTitleBackgroundStyle() {
		titleView.setBackgroundResource(R.drawable.teacher_item_title_art_bg);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
		// Width and height both become 40dp, making the title a square over the background
		// drawable.
		params.height = params.width = Utils.dp2px(context, 40);
	}

	/**
	 * 标题内容紧挨在标题右边，用于头部条目
	 */
	public void applyHeaderLayout() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) subtitleView.getLayoutParams();
		// Passing 0 as the anchor removes ALIGN_PARENT_RIGHT, and RIGHT_OF then places the
		// subtitle directly after the title.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_title);
	}

	/**
	 * 设置根视图的高度
	 */
	public void setRootScale(int height) {
		// Sizes the inner view teacher_root, not this view, setting its height in dp.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.teacher_root).getLayoutParams();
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
