/*
 * Lists one tappable RoleView per role code in a dialog that outside touches don't cancel. Tapping
 * a role or the close icon dismisses the dialog, and a tagged role is passed to the
 * RoleSelectListener. The role views are built in onCreate from the list given to the constructor.
 */
package com.melrevan.onetargetclient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrevan.onetargetclient.R;

import java.util.ArrayList;

public class RoleSelectDialog extends Dialog
{

	private Context context;
	private ArrayList<String> roles;
	RoleSelectListener listener;

	public RoleSelectDialog(Context context)
	{
		super(context, R.style.RoleDialogStyle);
		this.context = context;
	}

	public RoleSelectDialog(Context context, ArrayList<String> roles)
	{
		this(context);
		this.roles = roles;
	}

	private void initRoleViews()
	{

		((ImageView) findViewById(R.id.dlg_role_close)).setOnClickListener(new DismissClickListener(this));
		LinearLayout roleContainer = (LinearLayout) findViewById(R.id.dlg_role_root);
		// A null or empty list leaves only the close icon.
		if (roles != null && roles.size() > 0)
		{
			for (String role : roles)
			{
				addRoleView(role, roleContainer);
			}
		}

	}

	private void addRoleView(String role, LinearLayout roleContainer)
	{
		// Needed because switching on a null String throws NullPointerException.
		if (role == null)
		{
			return;
		}
		RoleView roleView = new RoleView(context);
		switch (role)
		{
		// The empty string and "0" share one tag and look. An unmatched code still adds a view,
		// but this switch gives it no tag or role, so clicking it only closes the dialog.
		case "":
		case "0":
			roleView.setTag("0");
			roleView.setRole(R.drawable.role_teacher, "教师");
			break;
		case "1":
			roleView.setTag("1");
			roleView.setRole(R.drawable.role_head_teacher, "班主任");
			break;
		case "4":
			roleView.setTag("4");
			roleView.setRole(R.drawable.role_education_bureau, "教育局领导");
			break;
		case "2":
			roleView.setTag("2");
			roleView.setRole(R.drawable.role_school_leader, "学校领导");
			break;
		}
		roleView.setOnClickListener(new RoleClickListener(this));
		roleContainer.addView(roleView);
	}

	public void setOnRoleSelectedListener(RoleSelectListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_role);
		initRoleViews();
		setCanceledOnTouchOutside(false);
	}

}
