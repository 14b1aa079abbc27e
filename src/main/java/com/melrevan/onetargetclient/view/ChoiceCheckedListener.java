/*
 * Forwards the check changes of a ChoiceDialog's radio pair to that dialog's listener. Option A's
 * id maps to the first-option callback and option B's id maps to the second.
 */
package com.melrevan.onetargetclient.view;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.melrevan.onetargetclient.R;

class ChoiceCheckedListener implements OnCheckedChangeListener
{

	final ChoiceDialog dialog;

	ChoiceCheckedListener(ChoiceDialog choiceDialog)
	{
		this.dialog = choiceDialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Any other id matches no case and is ignored, including -1 when the group's check is
		// cleared.
		switch (checkedId)
		{
		case R.id.dlg_choice_optionA:
			if (dialog.listener != null)
			{
				dialog.listener.onFirstOptionSelected();
			}
			break;
		case R.id.dlg_choice_optionB:
			if (dialog.listener != null)
			{
				dialog.listener.onSecondOptionSelected();
			}
			break;
		}
	}
}
