/*
 * Renders one list row from an inflated layout, with an optional left icon, a title, optional
 * middle text and a split line. The setters change text, visibility and sizes. The size setters
 * take dp values, convert them with Utils.dp2px and write them into the existing
 * RelativeLayout.LayoutParams in place, so each change shows at the next layout pass.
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

public class SchoolItemView extends RelativeLayout {
	private TextView titleText;
	private TextView middleText;
	private ImageView leftIcon;
	private Context context;
	private View splitLine;

	public SchoolItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public SchoolItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SchoolItemView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.widget_school_item, this);
		leftIcon = (ImageView) findViewById(R.id.widget_school_item_icon);
		titleText = (TextView) findViewById(R.id.widget_school_item_title);
		middleText = (TextView) findViewById(R.id.widget_school_item_middle_text);
		splitLine = findViewById(R.id.widget_school_item_split_line);
	}

	public void setMiddleTextRightMargin() {
		// The cast requires the middle text's parent to be a RelativeLayout; otherwise it throws
		// ClassCastException.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) middleText
				.getLayoutParams();
		lp.rightMargin = Utils.dp2px(context, 10);
	}

	public void setTitle(CharSequence text) {
		titleText.setText(text);
	}

	public void setMiddleText(CharSequence text) {
		// Setting the text also makes the view visible, so one call is enough to show it.
		middleText.setVisibility(View.VISIBLE);
		middleText.setText(text);
	}

	public void setLeftDrawable(int res) {
		leftIcon.setVisibility(View.VISIBLE);
		leftIcon.setImageResource(res);
	}

	public void setLeftDrawableScale(int width, int height) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftIcon
				.getLayoutParams();
		lp.width = Utils.dp2px(context, width);
		lp.height = Utils.dp2px(context, height);
	}

	public void setMiddleTextColor(int color) {
		middleText.setTextColor(color);
	}

	public void setRootScale(int height) {
		// Looked up on every call instead of being kept from init.
		View root = findViewById(R.id.widget_school_item_root);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) root
				.getLayoutParams();
		lp.height = Utils.dp2px(context, height);
	}

	public void setSplitLineViewState(boolean flag) {
		if (flag) {
			splitLine.setVisibility(View.VISIBLE);
		} else {
			// GONE also frees the space the line took in the layout.
			splitLine.setVisibility(View.GONE);
		}
	}
}
