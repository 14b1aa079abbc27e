/*
 * Shows one role as an icon beside a name, inflated from a layout; setRole fills both and fixes
 * the width of the name.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;

public class RoleView extends RelativeLayout {
	private ImageView iconView;
	private TextView nameView;

	public RoleView(Context context) {
		super(context);
		init(context);
	}

	public RoleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RoleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.role, this);
		iconView = (ImageView) findViewById(R.id.img);
		nameView = (TextView) findViewById(R.id.txt);
	}

	public void setRole(int iconResId, String roleName) {
		iconView.setImageResource(iconResId);
		nameView.setText(roleName);
		// fixed width: that of the longest role name
		float textWidth = nameView.getPaint().measureText("教育局领导");
		// Adding 0.5 before the int cast rounds to the nearest pixel, so 72.6 becomes 73; every
		// role name gets this same width, so the rows line up.
		nameView.setWidth((int) (textWidth + 0.5));
	}
}
