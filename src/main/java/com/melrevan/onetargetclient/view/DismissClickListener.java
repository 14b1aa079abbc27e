/*
 * Closes a RoleSelectDialog on click without reporting any role to its listener.
 */
package com.melrevan.onetargetclient.view;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener
{

	final RoleSelectDialog dialog;

	DismissClickListener(RoleSelectDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
