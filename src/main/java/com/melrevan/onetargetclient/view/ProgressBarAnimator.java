/*
 * Moves a ProgressBarView's progress from its current value to a target in 100 equal steps about 4
 * ms apart, logging and redrawing through postInvalidate at each step. SystemClock.sleep blocks
 * the caller, so run belongs on a background thread.
 */
package com.melrevan.onetargetclient.view;

import android.os.SystemClock;
import android.util.Log;

class ProgressBarAnimator implements Runnable {

	final ProgressBarView view;
	final float targetProgress;

	ProgressBarAnimator(ProgressBarView view, float targetProgress) {
		this.view = view;
		this.targetProgress = targetProgress;
	}

	@Override
	public void run() {

		final float startProgress = view.progress;
		final float delta = targetProgress - startProgress;

		for (int i = 1; i <= 100; i++) {
			float fraction = 1.0f * i / 100;
			Log.d("setProgress"," progress = "+view.progress );
			// With start 20 and target 60, step 25 sets 30, and step 100 lands exactly on 60.
			view.progress = startProgress + delta * fraction;
			view.postInvalidate();
			SystemClock.sleep(4);
		}

	}
}
