/*
 * Error dialog with one text and a close button, built in the plain form of BaseDialogFragment
 * from dialog_close. The static show overloads accept either a ready string or a string resource
 * id. newInstance stores it under one of two argument keys, and onCreateDialog picks the text by
 * which key is present. Closing goes through onClick, which dismisses the dialog and then forwards
 * to the optional clickListener.
 */
package org.brirodor.finesNotCommercial.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import org.brirodor.finesNotCommercial.R;

import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment;
public class ErrorDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Exactly one of these keys is put into the arguments: PARAM_ERROR for a string,
     * PARAM_ERROR_ID for a resource id.
     */
    private static final String PARAM_ERROR = "PARAM_ERROR";
    private static final String PARAM_ERROR_ID = "PARAM_ERROR_ID";
    /**
     * Set by newInstance from the show overloads; it may be null, in which case closing only
     * dismisses.
     */
    private DialogInterface.OnClickListener clickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The resource id takes precedence when its key is present; otherwise the string is shown.
        if (getArguments().containsKey(PARAM_ERROR_ID)) {
            aq.id(R.id.text).text(getArguments().getInt(PARAM_ERROR_ID));
        } else {
            aq.id(R.id.text).text(getArguments().getString(PARAM_ERROR));
        }
        aq.id(R.id.button_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a showing dialog reacts, so repeated taps forward at most once; onClick
                // receives which as 0.
                if(dialog.isShowing()) {
                    dialog.dismiss();
                    ErrorDialogFragment.this.onClick(dialog, 0);
                }
            }
        });
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_close;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Dismisses again before forwarding; clickListener gets the same dialog and which value.
        dialogInterface.dismiss();
        if (clickListener != null) {
            clickListener.onClick(dialogInterface, which);
        }
    }


    public static ErrorDialogFragment show(String message, FragmentManager fragmentManager) {
        return show(message, fragmentManager, null);
    }

    public static ErrorDialogFragment show(String message, FragmentManager fragmentManager,
            DialogInterface.OnClickListener clickListener) {
        ErrorDialogFragment errorDialogFragment = null;
        // A null manager returns null and creates nothing; otherwise the new instance is returned
        // even if show threw and it was never displayed.
        if (fragmentManager != null) {
            errorDialogFragment = newInstance(message, clickListener);
            try {
                errorDialogFragment.show(fragmentManager, "error");
            } catch (IllegalStateException e) {
                // showing after the state was saved is ignored
            }
        }
        return errorDialogFragment;
    }

    private static ErrorDialogFragment newInstance(String message, DialogInterface.OnClickListener clickListener) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        errorDialogFragment.setClickListener(clickListener);
        Bundle args = new Bundle();
        args.putString(PARAM_ERROR, message);
        errorDialogFragment.setArguments(args);
        return errorDialogFragment;
    }

    private static ErrorDialogFragment newInstance(int messageId, DialogInterface.OnClickListener clickListener) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        errorDialogFragment.setClickListener(clickListener);
        Bundle args = new Bundle();
        args.putInt(PARAM_ERROR_ID, messageId);
        errorDialogFragment.setArguments(args);
        return errorDialogFragment;
    }


    /**
     * The resource-id forms mirror the string forms, with the id turned into text when the dialog
     * is created, not here.
     */
    public static ErrorDialogFragment show(int messageId, FragmentManager fragmentManager) {
        return show(messageId, fragmentManager, null);
    }

    public static ErrorDialogFragment show(int messageId, FragmentManager fragmentManager,
            DialogInterface.OnClickListener clickListener) {
        ErrorDialogFragment errorDialogFragment = null;
        if (fragmentManager != null) {
            errorDialogFragment = newInstance(messageId, clickListener);
            try {
                errorDialogFragment.show(fragmentManager, "error");
            } catch (IllegalStateException e) {
                // showing after the state was saved is ignored
            }
        }
        return errorDialogFragment;
    }

    @Override
    protected void changeOrientationView() {
        super.changeOrientationView();
        // Called from the base class only on tablets; resets the horizontal margins of
        // questionLayout.
        changeMargins(aq.id(R.id.questionLayout).getView());
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
