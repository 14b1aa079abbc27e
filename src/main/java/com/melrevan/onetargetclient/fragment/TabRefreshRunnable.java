/*
 * Refreshes the record tabs' current page; it is posted to the pager so it runs after layout.
 */
package com.melrevan.onetargetclient.fragment;

class TabRefreshRunnable implements Runnable {
	final RecordTabsFragment owner;

	TabRefreshRunnable (RecordTabsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshCurrentTab();
	}
}
