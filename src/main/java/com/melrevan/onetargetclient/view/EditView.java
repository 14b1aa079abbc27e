/*
 * Wraps a text box in a row with a left icon, a clear button and a bottom line, all inflated from
 * one layout. The view listens to its own text box: after each edit, afterTextChanged shows the
 * clear button when there is text and hides it when the box is empty. A click on the clear button
 * empties the box, which fires the watcher again and hides the button. Callers read the trimmed
 * text with getText and set the hint, length limit, input kind, focus and which parts show.
 */
package com.melrevan.onetargetclient.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melrevan.onetargetclient.R;

public class EditView extends LinearLayout implements TextWatcher,
		OnClickListener {
	private Context context;
	private EditText editText;
	private RelativeLayout clearButton;
	private String hint;

	private View bottomLine;
	private ImageView leftIcon;
	private ImageView clearIcon;

	public EditView(Context context) {
		super(context);
		init(context);
	}

	public EditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void bindListeners() {
		clearButton.setOnClickListener(this);
	}

	private void init(Context context) {
		this.context = context;
		initViews();
		bindListeners();
	}

	private void initViews() {
		// Inflates the layout as children of this view, so the findViewById calls below search it
		// and must come after this call.
		inflate(this.context, R.layout.view_edit, this);
		leftIcon = (ImageView) findViewById(R.id.view_edit_left_icon);
		editText = (EditText) findViewById(R.id.view_edit_input_edit);
		editText.addTextChangedListener(this);
		clearButton = (RelativeLayout) findViewById(R.id.view_edit_clear_opt);
		clearIcon = (ImageView) findViewById(R.id.view_edit_clear_icon);
		bottomLine = findViewById(R.id.view_edit_bottom_line);
	}

	public String getText() {
		// Leading and trailing whitespace is dropped, so "  ab " gives "ab" and a box holding only
		// spaces gives an empty string.
		return editText.getText().toString().trim();
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String text = editable.toString();
		if (text.length() == 0) {
			// INVISIBLE, not GONE, so the row keeps its width while the button is hidden.
			clearButton.setVisibility(View.INVISIBLE);
		} else {
			clearButton.setVisibility(View.VISIBLE);
		}
	}

	public void clearText() {
		editText.setText("");
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start,
			int count, int after) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.view_edit_clear_opt:
			clearText();
			break;

		default:
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start,
			int before, int count) {
	}

	public void setBottomLineVisibility(boolean visibility) {
		if (visibility) {
			bottomLine.setVisibility(View.VISIBLE);
		} else {
			bottomLine.setVisibility(View.GONE);
		}
	}

	public void setEditTextEnabled(boolean enabled) {
		if (editText != null) {
			editText.setEnabled(enabled);
		}
	}

	public void setEditTextFocusState(boolean flag) {
		if (flag) {
			editText.requestFocus();
		} else {
			editText.clearFocus();
		}
		editText.setFocusable(flag);
		editText.setFocusableInTouchMode(flag);
	}

	public void setHint(String hint) {
		this.hint = hint;
		editText.setHint(hint);
	}

	public void setInputTextLength(int maxLength) {
		// Replaces every filter the box had with a single length limit; a limit of 5 cuts typed or
		// pasted input to 5 characters.
		InputFilter filter[] = { new InputFilter.LengthFilter(maxLength) };
		editText.setFilters(filter);
	}

	public void setInputType(int type) {
		// Only 1 (phone keypad) and 2 (masked password text) change anything; any other value
		// keeps the current input type.
		switch (type) {
		case 1:
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case 2:
			editText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		}
	}
	
	public void setLeftDrawable(int res) {
		leftIcon.setImageResource(res);
	}

	public void setLeftDrawableState(boolean display) {
		if (display) {
			leftIcon.setVisibility(View.VISIBLE);
		} else {
			leftIcon.setVisibility(View.GONE);
		}
	}
}
