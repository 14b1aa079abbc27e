package com.melrevan.onetargetclient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class LoadingDialog extends Dialog
{

	public LoadingDialog(Context context)
	{
		super(context, 2131296444);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2130968684);
		// Touches outside are ignored; the back key keeps Dialog's default behaviour.
		setCanceledOnTouchOutside(false);
	}
}
