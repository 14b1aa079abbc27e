/*
 * Notified with the header's rank view, the area flag and the item name when a filter item becomes
 * checked.
 */
package com.melrevan.onetargetclient.view;

public interface RankSelectListener
{
	void onRankSelected(RankView rankView, boolean isArea, String name);
}
