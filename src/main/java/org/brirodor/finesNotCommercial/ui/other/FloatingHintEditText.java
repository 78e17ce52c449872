/*
 * Makes room for a small hint at construction by adding the scaled text size to the top padding.
 * onDraw then paints the hint into that room after the normal text, whenever both the text and the
 * hint are non-empty.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import org.brirodor.finesNotCommercial.R;

/**
 * An edit text whose hint stays visible once text is typed: it moves above the text, scaled by
 * R.dimen.floatinghintedittext_hint_scale, in the hint colour.
 */
public class FloatingHintEditText extends AppCompatEditText {
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float hintScale;

    public FloatingHintEditText(Context context) {
        this(context, null);
    }

    public FloatingHintEditText(Context context, AttributeSet attrs) {
        // Passes the AppCompat editTextStyle attribute so the default look matches a normal
        // AppCompatEditText.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public FloatingHintEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedValue value = new TypedValue();
        getResources().getValue(R.dimen.floatinghintedittext_hint_scale, value, true);
        // The scale is a float resource read as a raw value. For example, a scale of 0.75 with 20
        // px text adds 15 px of top padding.
        hintScale = value.getFloat();
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (getTextSize() * hintScale), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(getText()) || TextUtils.isEmpty(getHint())) return;
        // Copies the text paint on each draw so the hint keeps the typeface and flags, then sets
        // the hint colour and the smaller size.
        hintPaint.set(getPaint());
        hintPaint.setColor(getCurrentHintTextColor());
        hintPaint.setTextSize(getTextSize() * hintScale);
        // x follows the left compound padding plus the horizontal scroll. y is scrollY minus the
        // ascent, so the top of the hint sits at the top of the visible area.
        canvas.drawText(getHint().toString(), getCompoundPaddingLeft() + getScrollX(), getScrollY() - hintPaint.ascent(), hintPaint);
    }
}
