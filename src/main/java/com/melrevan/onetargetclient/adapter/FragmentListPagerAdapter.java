/*
 * Pages through a fixed list of fragments. Because every page reports POSITION_NONE, each
 * notifyDataSetChanged makes the pager destroy and re-instantiate all pages. destroyItem also
 * removes the fragment's view from the container.
 */
package com.melrevan.onetargetclient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	/**
	 * Removes the fragment's view from the container and detaches the fragment, so instantiateItem
	 * attaches it again with a new view.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(((Fragment) object).getView());
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of throwing.
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page counts as changed, so after notifyDataSetChanged the pager rebuilds each one
		// from getItem.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page view belongs to a fragment only when it is that fragment's own root view.
		return (view == ((Fragment) object).getView());
	}

}
