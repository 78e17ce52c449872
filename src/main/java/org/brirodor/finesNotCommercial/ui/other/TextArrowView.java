/*
 * Titled clickable row that inflates its layout, reads a title and an optional title background
 * from the CollapsibleTextView styleable, and applies them. Clicks go to the title layout, and
 * long presses are consumed.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;

import org.brirodor.finesNotCommercial.R;

/**
 * A titled row view whose title and title background are read from the CollapsibleTextView attributes.
 */
public class TextArrowView extends RelativeLayout {
    private AQuery aq;

    public TextArrowView(Context context) {
        this(context, null);
    }

    /**
     * Called from the three-argument constructor before any subclass fields are set, so an
     * override must not depend on subclass state.
     */
    protected int getResource() {
        return R.layout.view_collapsible_text;
    }

    public TextArrowView(Context context, AttributeSet attrs) {
        // Uses the collapsibleTextStyle theme attribute as the default style, so themed titles and
        // backgrounds apply without explicit XML attributes.
        this(context, attrs, R.attr.collapsibleTextStyle);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        aq.id(R.id.titleLayout).clicked(onClickListener);
    }

    public TextArrowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), getResource(), this);

        TypedValue outValue = new TypedValue();
        getResources().getValue(R.dimen.floatinghintedittext_hint_scale, outValue, true);

        TypedArray collapsibleTextArray = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView, defStyle, 0);

        String title;
        Drawable buttonBackground;
        try {
            // attribute indices within CollapsibleTextView: title and title background
            title = collapsibleTextArray.getString(2);

            buttonBackground = collapsibleTextArray.getDrawable(5);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            collapsibleTextArray.recycle();
        }

        aq = new AQuery(this);

        // Without this attribute, the background from the inflated layout is kept.
        if (buttonBackground != null)
            aq.id(R.id.titleLayout).getView().setBackgroundDrawable(buttonBackground);

        setTitle(title);

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so no further long-click
                // handling runs for this view.
                return true;
            }
        });
    }

    public void setTitle(String title) {
        aq.id(R.id.titleText).text(title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

}
