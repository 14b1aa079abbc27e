/*
 * Writes the target progress to a SmallProgressBarView with no interpolation. It sets the value
 * and requests a redraw 100 times about 4 ms apart, so run blocks its thread for roughly 400 ms.
 */
package com.melrevan.onetargetclient.view;

import android.os.SystemClock;

class SmallProgressSetter implements Runnable {

	final SmallProgressBarView view;
	final float targetProgress;

	SmallProgressSetter(SmallProgressBarView view, float targetProgress) {
		this.view = view;
		this.targetProgress = targetProgress;
	}

	@Override
	public void run() {
		for (int i = 1; i <= 100; i++) {
			view.progress = targetProgress;
			view.postInvalidate();
			SystemClock.sleep(4);
		}

	}
}
