/*
 * Shows a title, an optional message and either two radio options or one clickable option, and
 * reports the pick through a ChoiceListener. onCreate inflates the layout, looks up the views,
 * fills in the title and message, then attaches the check listener. showSingleOption and
 * setOptionTexts touch those views, so they work only after onCreate has run, for example after
 * show().
 */
package com.melrevan.onetargetclient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrevan.onetargetclient.R;

public class ChoiceDialog extends Dialog
{

	private RadioGroup optionGroup;
	public RadioButton optionA;
	public RadioButton optionB;
	private TextView titleView;
	private String title;
	private TextView messageView;
	private String message;
	/**
	 * The check and click listeners read this field when each event fires, so it can be set or
	 * replaced after the dialog is shown.
	 */
	ChoiceListener listener;

	public ChoiceDialog(Context context)
	{
		super(context, R.style.ChoiceDialogStyle);
	}

	public ChoiceDialog(Context context, String title)
	{
		this(context, title, null);
	}

	public ChoiceDialog(Context context, String title, String message)
	{
		this(context);
		this.title = title;
		this.message = message;
	}

	private void applyTitle()
	{
		titleView.setText(title);
		// An empty or null message leaves the message view with whatever visibility the layout
		// gives it.
		if (!TextUtils.isEmpty(message))
		{
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		}
	}

	private void bindListeners()
	{
		optionGroup.setOnCheckedChangeListener(new ChoiceCheckedListener(this));
	}

	private void bindViews()
	{
		titleView = (TextView) findViewById(R.id.dlg_choice_title);
		messageView = (TextView) findViewById(R.id.dlg_choice_message);
		optionGroup = (RadioGroup) findViewById(R.id.dlg_choice_option);
		optionA = (RadioButton) findViewById(R.id.dlg_choice_optionA);
		optionB = (RadioButton) findViewById(R.id.dlg_choice_optionB);
	}

	public void setListener(ChoiceListener listener)
	{
		this.listener = listener;
	}

	public void showSingleOption(String text)
	{

		// Hides the radio pair and repoints optionA at the single button. A later setOptionTexts
		// then writes to that button, and its click always reports the first option.
		optionGroup.setVisibility(View.GONE);
		((RadioGroup) findViewById(R.id.dlg_choice_single_root)).setVisibility(View.VISIBLE);
		optionA = (RadioButton) findViewById(R.id.dlg_choice_single_optionA);
		optionA.setOnClickListener(new ChoiceClickListener(this));
		if (!TextUtils.isEmpty(text))
		{
			optionA.setText(text);
		}
	}

	public void setOptionTexts(String optionTextA, String optionTextB)
	{
		// An empty or null text keeps the label the layout already has.
		if (!TextUtils.isEmpty(optionTextA))
		{
			optionA.setText(optionTextA);
		}

		if (!TextUtils.isEmpty(optionTextB))
		{
			optionB.setText(optionTextB);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews, since every findViewById lookup there depends
		// on it.
		setContentView(R.layout.dialog_choice);
		bindViews();
		applyTitle();
		bindListeners();
		setCanceledOnTouchOutside(true);
	}

}
