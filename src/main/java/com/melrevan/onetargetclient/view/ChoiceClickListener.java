/*
 * Reports a click on the dialog's single option as a first-option selection, and does nothing
 * while the dialog has no listener.
 */
package com.melrevan.onetargetclient.view;

import android.view.View;
import android.view.View.OnClickListener;

class ChoiceClickListener implements OnClickListener
{

	final ChoiceDialog dialog;

	ChoiceClickListener(ChoiceDialog choiceDialog)
	{
		this.dialog = choiceDialog;
	}

	@Override
	public void onClick(View v)
	{
		if (dialog.listener != null)
		{
			dialog.listener.onFirstOptionSelected();
		}
	}
}
