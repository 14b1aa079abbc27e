/*
 * Builds a settings row from an inflated layout that holds a left icon, a title, a subtitle, a
 * right icon and a split line. It exposes setters that change text, visibility, colors and sizes.
 * Every constructor runs initViews, which inflates the layout into this view and caches the child
 * references, so any setter can be called as soon as the view exists. Size and margin setters take
 * dp values and turn them into pixels with Utils.dp2px, using the stored context.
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

public class SettingItemView extends RelativeLayout {
	/**
	 * Kept from initViews so the setters have a context for their dp conversions.
	 */
	private Context context;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView leftImage;
	private ImageView rightImage;
	private View splitLine;

	public SettingItemView(Context context) {
		super(context);
		initViews(context);
	}

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SettingItemView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		initViews(context);
	}

	/**
	 * Inflates with this view as the root so the layout's children attach here; the lookups must
	 * come after the inflate to find those children.
	 */
	private void initViews(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.setting_item_layout, this);
		leftImage = (ImageView) findViewById(R.id.left_image);
		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		rightImage = (ImageView) findViewById(R.id.right_image);
		splitLine = findViewById(R.id.split_line);
	}

	/**
	 * 设置标题的左边距
	 */
	public void setTitleLeftMargin(){
		// Changes the existing params object in place to a fixed 20dp margin; the new margin
		// applies when the view is next laid out.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)titleView.getLayoutParams();
		params.leftMargin = Utils.dp2px(context,20);
	}

	/**
	 * 设置标题
	 */
	public void setTitle(CharSequence title){
		titleView.setText(title);
	}

	/**
	 * 设置文本的右边距
	 */
	public void setSubtitleRightMargin(){
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)subtitleView.getLayoutParams();
		params.rightMargin = Utils.dp2px(context,10);
	}

	/**
	 * 设置文本
	 */
	public void setSubtitle(CharSequence subtitle) {
		// Each call forces the subtitle visible, whatever its state was before.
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
		// Both arguments are dp and are converted separately, so the icon can be made non-square,
		// for example 30 by 20.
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
	 * 设置右侧布局内容
	 */
	public void setRightDrawable(int id) {
		// Unlike setLeftDrawable, this leaves visibility unchanged; setRightViewState controls
		// whether the icon shows.
		rightImage.setImageResource(id);
	}

	/**
	 * 调整右侧图标大小
	 */
	public void setRightDrawableScale(int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightImage.getLayoutParams();
		params.width = Utils.dp2px(context, width);
		params.height = Utils.dp2px(context, height);
	}

	/**
	 * 设置右侧图标显示
	 */
	public void setRightViewState(boolean isShow){
		// Hiding uses GONE, so the icon also stops taking space in the row.
		if (isShow)
			rightImage.setVisibility(VISIBLE);
		else
			rightImage.setVisibility(GONE);
	}

	/**
	 * 设置根视图的高度
	 */
	public void setRootScale(int height) {
		// Sizes the inflated child with id root, not this view itself, and sets its height in dp.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.root).getLayoutParams();
		params.height = Utils.dp2px(context, height);
	}

	/**
	 * 设置分割线是否可见
	 */
	public void setSplitLineViewState(boolean show){
		if (show)
			splitLine.setVisibility(VISIBLE);
		else
			splitLine.setVisibility(GONE);
	}

}
