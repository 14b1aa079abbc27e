/*
 * Keeps the record tabs' highlighted labels in step with the pager and reloads the newly selected
 * page's data each time a page is selected.
 */
package com.melrevan.onetargetclient.fragment;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final RecordTabsFragment owner;

	TabPageChangeListener (RecordTabsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	private void updateTabs (boolean first, boolean second) {
		owner.tabTrials.setSelected(first);
		owner.tabCompleted.setSelected(second);
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
			case 0:
				updateTabs(true, false);
				break;
			case 1:
				updateTabs(false, true);
				break;
		}
		// Runs after the switch on position, so every page selection starts a fresh load.
		owner.refreshCurrentTab();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
