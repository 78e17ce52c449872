/*
 * A CheckBox that takes a font name from its styled attributes and applies the typeface that
 * ApplicationContext returns for that name, keeping the default typeface when none comes back.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.utils.ApplicationContext;

public class CustomFontCheckbox extends CheckBox {

    public CustomFontCheckbox(Context context) {
        this(context, null);
    }

    public CustomFontCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.customFontCheckboxStyle);
    }

    public CustomFontCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFontCheckbox, defStyle, 0);
        String font = "";
        try {
            // Index 0 is the first attribute of the CustomFontCheckbox styleable. If the attribute
            // is unset the result is null, which is passed on to createFont as is.
            font = ta.getString(0);
        } finally {
            ta.recycle();
        }
        createFont(font);
    }

    public void createFont(String fontName) {
        Typeface customTypeface = ApplicationContext.getTypeFace(fontName);

        // A null result leaves the current typeface in place.
        if (customTypeface != null) {
            setTypeface(customTypeface);
        }
    }
}
