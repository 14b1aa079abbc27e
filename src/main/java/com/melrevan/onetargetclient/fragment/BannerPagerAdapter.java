/*
 * Pager adapter whose pages are the views in home.banners themselves, so the page count and each
 * page follow that list as it stands when the pager asks.
 */
package com.melrevan.onetargetclient.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播图控制
 *
 */
class BannerPagerAdapter extends PagerAdapter {

	final HomeFragment home;

	BannerPagerAdapter(HomeFragment home) {
		this.home = home;
	}
	@Override
	public void destroyItem(ViewGroup view, int index, Object object) {
		view.removeView(home.banners.get(index));
	}

	@Override
	public int getCount() {
		return home.banners.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(home.banners.get(position));
		return home.banners.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check matches
		// it.
		return view == object;
	}
}
