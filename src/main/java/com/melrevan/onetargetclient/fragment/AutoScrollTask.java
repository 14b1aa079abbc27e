/*
 * Timer task that picks the next banner index, wrapping from the last banner to 0, and hands it to
 * bannerHandler.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Message;

import java.util.TimerTask;

/**
 * 轮播图自动滚动
 *
 */
class AutoScrollTask extends TimerTask{

	final HomeFragment home;

	AutoScrollTask(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 0;
		// With 3 banners and currentBanner 2, this resets to -1, so arg1 becomes 0.
		if(home.currentBanner == home.banners.size() -1){
			home.currentBanner = -1;
		}
		message.arg1 = home.currentBanner + 1;
		home.bannerHandler.sendMessage(message);
	}

}
