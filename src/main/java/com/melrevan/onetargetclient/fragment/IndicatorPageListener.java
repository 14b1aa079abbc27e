/*
 * Keeps the dots and currentBanner in step with the pager: on each selection every dot turns grey,
 * then the selected one black, and the index is stored for AutoScrollTask.
 */
package com.melrevan.onetargetclient.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.melrevan.onetargetclient.R;

/**
 * 轮播图锁定索引改变监听
 *
 */
class IndicatorPageListener implements OnPageChangeListener{

	final HomeFragment home;

	IndicatorPageListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		//不需要获取信息时可为空
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		//不需要获取信息时可为空
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < home.indicators.length; i++) {
			home.indicators[i].setBackgroundResource(R.drawable.greydot);
		}
		// position must be below indicators.length, which holds while the dot count matches the
		// adapter's banner count.
		home.indicators[position].setBackgroundResource(R.drawable.blackdot);
		home.currentBanner = position;
	}
}
