/*
 * Stacks an error TextView above a single-line EditText, both built in code. setErrorInHint saves
 * the field's first hint and hint colours, so a later null or empty error can restore them.
 * setErrorInHint and setText both go through setError, which hides the top line on null or empty,
 * so new text also clears the top error.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input field with its error line above it (the OSAGO policy form). setError shows the error
 * above the field; setErrorInHint also puts it, in red, in the field's hint (seen while it is empty).
 */
public class CustomInputTopErrorLayout extends LinearLayout {

	private static final int ERROR_COLOR = 0xFFD32F2F;

	private final TextView errorText;
	private final EditText inputView;
	private CharSequence hint;
	private ColorStateList hintColors;

	public CustomInputTopErrorLayout(Context context) {
		this(context, null);
	}

	public CustomInputTopErrorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		errorText = new TextView(context);
		errorText.setTextColor(ERROR_COLOR);
		errorText.setVisibility(GONE);
		addView(errorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		inputView = new EditText(context);
		inputView.setSingleLine(true);
		addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public EditText getInputView() {
		return inputView;
	}

	public String getText() {
		return inputView.getText().toString();
	}

	public void setText(String text) {
		inputView.setText(text);
		inputView.setSelection(inputView.getText().length());
		// Clears the top error only; a hint changed by setErrorInHint stays until setErrorInHint
		// gets a null or empty error.
		setError(null);
	}

	public void addTextChangedListener(TextWatcher watcher) {
		inputView.addTextChangedListener(watcher);
	}

	public void setError(String error) {
		errorText.setText(error);
		errorText.setVisibility(error == null || error.isEmpty() ? GONE : VISIBLE);
	}

	public void setErrorInHint(String error) {
		// Saved once: the hint and colours in place at the first call are what an empty error
		// restores later. If the hint was null then, it is read again on the next call.
		if (hint == null) hint = inputView.getHint();
		if (hintColors == null) hintColors = inputView.getHintTextColors();
		if (error == null || error.isEmpty()) {
			inputView.setHint(hint);
			inputView.setHintTextColor(hintColors);
		} else {
			inputView.setHint(error);
			// The red hint shows only while the field is empty, as any hint does.
			inputView.setHintTextColor(ERROR_COLOR);
		}
		setError(error);
	}
}
