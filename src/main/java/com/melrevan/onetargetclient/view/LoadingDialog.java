/*
 * Loading dialog that inflates its own layout in onCreate and, unlike ChoiceDialog, ignores
 * touches outside its window.
 */
package com.melrevan.onetargetclient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.melrevan.onetargetclient.R;

public class LoadingDialog extends Dialog
{

	public LoadingDialog(Context context)
	{
		super(context, R.style.LoadingDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		setCanceledOnTouchOutside(false);
	}
}
