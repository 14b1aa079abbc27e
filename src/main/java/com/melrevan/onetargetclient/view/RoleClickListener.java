/*
 * Closes the role dialog on any click. It then passes the clicked view's tag to the dialog's
 * listener, but only when the view has a tag and a listener is set.
 */
package com.melrevan.onetargetclient.view;

import android.view.View;
import android.view.View.OnClickListener;

class RoleClickListener implements OnClickListener
{

	final RoleSelectDialog dialog;

	RoleClickListener(RoleSelectDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		String roleTag = (String) v.getTag();
		// 如果用户选择了具体某一身份，则通知监听者
		if (roleTag != null && dialog.listener != null)
		{
			dialog.listener.onRoleSelected(roleTag);
		}
	}
}
