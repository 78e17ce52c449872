/*
 * Passes each of its three constructors straight to TextInputEditText and overrides nothing, so it
 * behaves as a plain material TextInputEditText wherever a layout uses it.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/** The text field of the app's TextInputLayouts. */
public class FixedTextInputEditText extends TextInputEditText {

	public FixedTextInputEditText(Context context) {
		super(context);
	}

	public FixedTextInputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
