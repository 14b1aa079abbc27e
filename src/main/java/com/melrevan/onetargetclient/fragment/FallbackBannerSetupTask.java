/*
 * Run through bannerHandler after onError rebuilt banners from asset images: attaches a fresh
 * adapter, rebuilds the dots and registers the page listener.
 */
package com.melrevan.onetargetclient.fragment;

/**
 * 配置轮播图
 * 拉取列表失败时设置
 *
 */
class FallbackBannerSetupTask implements Runnable {

	final HomeFragment home;
	FallbackBannerSetupTask(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void run() {
		home.bannerPager.setAdapter(new BannerPagerAdapter(home));
		home.addIndicators(home.indicatorLayout);
		home.bannerPager.addOnPageChangeListener(new IndicatorPageListener(home));
	}
}
