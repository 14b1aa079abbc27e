/*
 * Callback that receives which of a ChoiceDialog's two options was picked.
 */
package com.melrevan.onetargetclient.view;

public interface ChoiceListener
{
	void onSecondOptionSelected();

	void onFirstOptionSelected();
}
