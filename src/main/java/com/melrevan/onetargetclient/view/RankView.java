/*
 * Shows a tab-like label with an up or down arrow, inflated from its own layout; setName sets the
 * label and setCheckedArrowUpOrDown picks the arrow.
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

public class RankView extends RelativeLayout {
	private ImageView arrowView;
	private TextView nameView;

	public RankView(Context context) {
		super(context);
		init(context);
	}

	public RankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.widget_rank, this);
		nameView = (TextView) view.findViewById(R.id.widget_rank_name);
		arrowView = (ImageView) view.findViewById(R.id.widget_rank_arrow);
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	/**
	 * true shows the up arrow and false shows the down arrow; the image is replaced on every call
	 * and no direction is stored.
	 */
	public void setCheckedArrowUpOrDown(boolean direction) {
		if (direction) {
			arrowView.setImageResource(R.drawable.up);
		} else {
			arrowView.setImageResource(R.drawable.down);
		}
	}

}
