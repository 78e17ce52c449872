/*
 * Builds a row in code with an EditText and a help icon, and places a red error TextView under it.
 * The help icon stays hidden until a help action is set. Screens show errors through invalid and
 * hide them through valid or restore. hideErrorIfEmpty keeps an error out of sight while the field
 * is empty. Text, focus and watcher calls go straight to the inner EditText.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * An input field with an error line under it and an optional help button. The validate action
 * clears the error as soon as the text becomes valid; invalid() shows an error.
 */
public class CustomInputLayout extends LinearLayout {

	private final EditText editText;
	private final TextView errorText;
	private final ImageView helpButton;
	private Function1<String, Boolean> validateAction;
	/**
	 * When true, invalid still stores the error text but keeps the line hidden while the field is
	 * empty.
	 */
	private boolean hideErrorIfEmpty;

	public CustomInputLayout(Context context) {
		this(context, null);
	}

	public CustomInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout row = new LinearLayout(context);
		editText = new EditText(context);
		editText.setSingleLine(true);
		// Width 0 with weight 1 gives the field all the width the help icon leaves.
		row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		helpButton = new ImageView(context);
		helpButton.setImageResource(android.R.drawable.ic_menu_help);
		helpButton.setVisibility(GONE);
		row.addView(helpButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		errorText = new TextView(context);
		errorText.setTextColor(0xFFD32F2F);
		errorText.setVisibility(GONE);
		addView(errorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			public void afterTextChanged(Editable s) {
				// Runs after every change, including setText. A false or null result leaves the
				// error line as it is; only true hides it.
				if (validateAction != null && Boolean.TRUE.equals(validateAction.invoke(s.toString()))) valid();
			}
		});
	}

	public String getInput() {
		return editText.getText().toString();
	}

	public EditText getEditText() {
		return editText;
	}

	public void setText(CharSequence text) {
		editText.setText(text);
		// Moves the cursor to the end of the new text.
		editText.setSelection(editText.getText().length());
	}

	public void setHint(CharSequence hint) {
		editText.setHint(hint);
	}

	public void invalid(String error) {
		errorText.setText(error);
		// The text is set even when the line stays hidden, so a later visibility change shows this
		// error.
		errorText.setVisibility(hideErrorIfEmpty && getInput().isEmpty() ? GONE : VISIBLE);
	}

	public void valid() {
		errorText.setVisibility(GONE);
	}

	public void restore() {
		valid();
	}

	public void setHideErrorIfEmpty(boolean hide) {
		hideErrorIfEmpty = hide;
		// Turning it on while the field is empty hides an error already shown. Turning it off
		// changes nothing until the next invalid call.
		if (hide && getInput().isEmpty()) valid();
	}

	public void setValidateAction(Function1<String, Boolean> action) {
		validateAction = action;
	}

	public void setHelpAction(final Function0<Unit> action) {
		helpButton.setVisibility(action != null ? VISIBLE : GONE);
		// A null action hides the icon and removes its click listener.
		helpButton.setOnClickListener(action != null ? (View.OnClickListener) v -> action.invoke() : null);
	}

	public void setAllCaps(boolean allCaps) {
		// Replaces the whole filter array, so filters set earlier, such as a length limit, are
		// dropped; false leaves no filters at all.
		editText.setFilters(allCaps ? new InputFilter[]{new InputFilter.AllCaps()} : new InputFilter[0]);
	}

	public void addTextChangedListener(TextWatcher watcher) {
		editText.addTextChangedListener(watcher);
	}

	public void removeTextChangedListener(TextWatcher watcher) {
		editText.removeTextChangedListener(watcher);
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		// Focus listeners go to the inner EditText, because it takes focus and not this container.
		editText.setOnFocusChangeListener(listener);
	}
}
