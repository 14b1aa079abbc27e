/*
 * Callback that hands a single int position to its listener.
 */
package com.melrevan.onetargetclient.framework;

public interface PositionListener {
	void onPositionChanged(int position);
}
