/*
 * A RelativeLayout whose title row opens and shuts a message text, reporting that state through
 * Checkable, where checked means expanded. The constructor reads the title, colour and starting
 * state from styled attributes and applies the state without animation. Later changes go through
 * setChecked, which animates the arrow and hands the message view to Helper.expand or
 * Helper.collapse. Each change, and each call to setListener, reports the state to the one stored
 * listener.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.utils.Helper;

/**
 * Expand/collapse animated button
 */

public class CollapsibleButton extends RelativeLayout implements Checkable {

    /**
     * True while the message is open; toggle flips it.
     */
    private boolean mChecked = false;
    /**
     * Every callback from this class passes null as the button argument, because this view is not
     * a CompoundButton.
     */
    private CompoundButton.OnCheckedChangeListener listener;

    private AQuery aq;

    public CollapsibleButton(Context context) {
        this(context, null);
    }

    public CollapsibleButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.collapsibleButtonStyle);
    }

    public CollapsibleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.view_collapsible_button, this);

        TypedValue tv = new TypedValue();
        getResources().getValue(R.dimen.floatinghintedittext_hint_scale, tv, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleButton, defStyle, 0);

        String title = "";
        String message = "";
        boolean isChecked = false;
        int titleColor;

        // An unset title comes back null and is passed to setTitle as is.
        try {
            title = a.getString(R.styleable.CollapsibleButton_android_text);
            // collapsibleCollapse defaults to false, so an unconfigured button starts collapsed.
            isChecked = a.getBoolean(R.styleable.CollapsibleButton_collapsibleCollapse, false);
            titleColor = a.getColor(R.styleable.CollapsibleButton_android_textColor, Color.BLACK);
        } finally {
            a.recycle();
        }

        aq = new AQuery(this);

        // A tap anywhere on the title row flips the state with animation.
        aq.id(R.id.titleLayout).clicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        setTitle(title);
        aq.id(R.id.titleText).textColor(titleColor);


        // message is still empty at this point; setMessage supplies the text later.
        aq.id(R.id.messageText).text(message);
        // No listener has been set yet during construction, so this sets the arrow and visibility
        // without a callback.
        setCheckedWithoutAnimation(isChecked);
    }

    public void setTitle(String title) {
        aq.id(R.id.titleText).text(title);
    }

    public void setMessage(String message) {
        aq.id(R.id.messageText).text(message);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public boolean isChecked() {
        return mChecked;
    }


    /**
     * There is no check against the current state, so calling this with the same value again still
     * notifies the listener and replays the arrow animation.
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
        refreshDrawableState();

        if (listener != null) {
            listener.onCheckedChanged(null, mChecked);
        }

        if (checked) {
            aq.id(R.id.collapse_arrow).animate(R.anim.arrow_expand);
            Helper.expand(aq.id(R.id.messageText).getView());
        } else {
            aq.id(R.id.collapse_arrow).animate(R.anim.arrow_collapse);
            Helper.collapse(aq.id(R.id.messageText).getView());
        }
    }

    private void setCheckedWithoutAnimation(boolean checked) {
        mChecked = checked;

        // Uses the *_state arrow animations instead of arrow_expand/arrow_collapse, and sets the
        // message to VISIBLE or GONE directly instead of going through Helper.
        aq.id(R.id.collapse_arrow).animate(checked ? R.anim.arrow_expand_state : R.anim.arrow_collapse_state);

        if (listener != null) {
            listener.onCheckedChanged(null, mChecked);
        }

        aq.id(R.id.messageText).visibility(checked ? VISIBLE : GONE);
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    public CompoundButton.OnCheckedChangeListener getListener() {
        return listener;
    }

    public void setListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;

        // Reports the current state at once, so a new listener can match its own UI without
        // waiting for a toggle.
        if (listener != null) {
            listener.onCheckedChanged(null, mChecked);
        }
    }
}
