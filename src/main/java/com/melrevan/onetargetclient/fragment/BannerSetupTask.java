/*
 * Run through bannerHandler after onListLoaded fills banners: attaches a fresh adapter, rebuilds
 * the indicator dots and registers the page listener.
 */
package com.melrevan.onetargetclient.fragment;

/**
 * 配置轮播图
 * 拉取广告图列表成功时设置
 *
 */
class BannerSetupTask implements Runnable {

	final HomeFragment home;
	BannerSetupTask(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void run() {
		home.bannerPager.setAdapter(new BannerPagerAdapter(home));
		home.addIndicators(home.indicatorLayout);
		home.bannerPager.addOnPageChangeListener(new IndicatorPageListener(home));
	}
}
