package org.brirodor.finesNotCommercial.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.StatedActivity;

/**
 * Base for dialogs built from a layout with DialogTheme. aq is bound to the layout's root view.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected AQuery aq;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dialog.onTouchEvent gets touches that no view inside the window handled. Subclasses
        // react through handleOutsideTouch, and returning false leaves the event unconsumed.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme) {

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                handleOutsideTouch();

                return false;
            }
        };
        dialog.setContentView(getLayoutId());
        // aq is set only here, so subclasses may use it only after calling super.onCreateDialog.
        aq = new AQuery(dialog.findViewById(getRootLayoutId()));
        return dialog;
    }

    protected void handleOutsideTouch() {}

    abstract protected int getLayoutId();

    abstract protected int getRootLayoutId();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation adjustments run only on tablets.
        if (StatedActivity.isTablet(getActivity())) {
            changeOrientationView();
        }
    }

    protected void changeOrientationView() {

    }

    protected void changeMargins(View view) {
        // Sets dialog_horizontal_margin on both sides. A null view, or one without margin layout
        // params, is left alone.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_horizontal_margin);
            ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_horizontal_margin);
        }
    }
}
