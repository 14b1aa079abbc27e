/*
 * Moves bannerPager to the index carried in a what-0 message; other message codes are ignored.
 */
package com.melrevan.onetargetclient.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播图控制
 *
 */
class BannerHandler extends Handler {

	final HomeFragment home;

	BannerHandler(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				// Forward steps animate; index 0, the wrap from the last banner, jumps without
				// animation.
				if (msg.arg1 != 0) {
					home.bannerPager.setCurrentItem(msg.arg1);
				} else {
					home.bannerPager.setCurrentItem(msg.arg1, false);
				}
				break;
			default:
				break;
		}
	}
}
