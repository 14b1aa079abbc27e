/*
 * Eases a SmallProgressBarView's progress from its current value to the target in 100 linear steps
 * about 4 ms apart, redrawing through postInvalidate each step. The sleeps block whichever thread
 * runs it.
 */
package com.melrevan.onetargetclient.view;

import android.os.SystemClock;

class SmallProgressAnimator implements Runnable {

	final SmallProgressBarView view;
	final float targetProgress;

	SmallProgressAnimator(SmallProgressBarView view, float targetProgress) {
		this.view = view;
		this.targetProgress = targetProgress;
	}

	@Override
	public void run() {

		// Read once, so every step interpolates from the value the animation started at.
		final float startProgress = view.progress;
		final float delta = targetProgress - startProgress;

		for (int i = 1; i <= 100; i++) {
			float fraction = 1.0f * i / 100;
			view.progress = startProgress + delta * fraction;
			view.postInvalidate();
			SystemClock.sleep(4);
		}

	}
}
