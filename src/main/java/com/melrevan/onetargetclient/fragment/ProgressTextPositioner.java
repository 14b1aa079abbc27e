/*
 * Places the percentage label along the progress bar once the bar has a width. leftMargin is the
 * bar width times the fraction, minus the given offset: for example, 600 × 0.4 − 20 = 220.
 */
package com.melrevan.onetargetclient.fragment;

import android.widget.RelativeLayout;

class ProgressTextPositioner implements Runnable {

	final ScaleFragment fragment;
	final float progressFloat;
	final int textWidth;

	ProgressTextPositioner(ScaleFragment fragment, float progressFloat, int textWidth) {

		this.fragment = fragment;
		this.progressFloat = progressFloat;
		this.textWidth = textWidth;
	}

	@Override
	public void run() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.progressText.getLayoutParams();
		layoutParams.leftMargin = (int) (fragment.progressBar.getWidth() * progressFloat) - textWidth;
		fragment.progressText.setLayoutParams(layoutParams);
	}

}
