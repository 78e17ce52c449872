/*
 * Builds a vertical pair in code: a button TextView that carries the compound drawables, and a
 * description TextView below it. The constructor reads the styled attributes and passes them
 * through the same public setters that code calls, so XML values and later calls follow the same
 * rules. Each setIcon call sets the icon and the arrow together.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.brirodor.finesNotCommercial.R;

/**
 * A button row: an optional icon and the button text with an arrow at the end, and a description below it.
 * Attributes: buttonText, buttonIcon, description and android:textColor (styleable ButtonArrowDescView).
 */
public class ButtonArrowDescView extends LinearLayout {
    private final TextView buttonView;
    private final TextView descriptionView;

    public ButtonArrowDescView(Context context) {
        this(context, null);
    }

    public ButtonArrowDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 8dp to pixels for the gap between the drawables and the text. At density 2.0
        // this gives 16 px, and the cast drops any fraction.
        buttonView.setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density));
        descriptionView = new TextView(context);
        addView(buttonView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // With the one-argument constructor, attrs is null and every attribute takes its default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ButtonArrowDescView);
        try {
            ColorStateList color = array.getColorStateList(R.styleable.ButtonArrowDescView_android_textColor);
            // Only an explicit android:textColor changes the button text; the description keeps
            // the TextView default.
            if (color != null) buttonView.setTextColor(color);
            setButtonText(array.getString(R.styleable.ButtonArrowDescView_buttonText));
            // -1 is the default because setIcon treats it as "no icon".
            setIcon(array.getResourceId(R.styleable.ButtonArrowDescView_buttonIcon, -1));
            setDescription(array.getString(R.styleable.ButtonArrowDescView_description));
        } finally {
            // Recycled in finally so the TypedArray is returned even if a setter throws.
            array.recycle();
        }
    }

    public void setButtonText(CharSequence text) {
        buttonView.setText(text);
    }

    /** The icon before the text; -1 shows none. The arrow at the end stays. */
    public void setIcon(int iconRes) {
        Drawable icon = iconRes == -1 ? null : ContextCompat.getDrawable(getContext(), iconRes);
        // The arrow is set again on each call because setCompoundDrawablesWithIntrinsicBounds
        // replaces all four drawables at once.
        Drawable arrow = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_right);
        buttonView.setCompoundDrawablesWithIntrinsicBounds(icon, null, arrow, null);
    }

    /** An empty description hides the line below the button. */
    public void setDescription(CharSequence text) {
        descriptionView.setText(text);
        // A null text, as from a missing description attribute, also hides the line.
        descriptionView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}
