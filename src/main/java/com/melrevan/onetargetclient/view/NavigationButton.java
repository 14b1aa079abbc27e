package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;

/**
 * 导航按钮（主界面下边的图标切换按钮）
 * 
 * 
 */
public class NavigationButton extends RelativeLayout {
	private ImageView icon;
	private TextView title;

	public NavigationButton(Context context) {
		super(context);
		init(context);
	}

	public NavigationButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.widget_bottom_navigation, this);
		icon = (ImageView) findViewById(R.id.widget_bnav_icon);
		title = (TextView) findViewById(R.id.widget_bnav_title);
	}

	/**
	 * 初始化导航按钮
	 * 
	 * @param title
	 *            标题
	 * @param iconId
	 *            图标
	 */
	public void setItem(String title, int iconId) {
		this.title.setText(title);
		this.icon.setImageResource(iconId);
	}

	/**
	 * 改变导航图标和文字的状态:选中和未选中
	 * 
	 * @param stateId
	 *            选中状态
	 * @param unStateId
	 *            未选中的状态
	 */
	public void setTextAndIconState(boolean flag, int stateId, int unStateId) {
		// Sets the title colour directly and swaps the icons. It does not touch the selected state
		// that setSelectedState uses.
		if (flag) {
			title.setTextColor(Color.parseColor("#2FBDFF"));
			icon.setImageResource(stateId);
		} else {
			title.setTextColor(Color.parseColor("#505050"));
			icon.setImageResource(unStateId);
		}
	}

	/**
	 * 改变导航图标和文字的状态
	 * 
	 * @param flag
	 *            false:未选中 true:选中
	 */
	public void setSelectedState(boolean flag) {
		// Shows a change only where the layout's drawables or colours depend on the selected
		// state.
		title.setSelected(flag);
		icon.setSelected(flag);
	}
}
