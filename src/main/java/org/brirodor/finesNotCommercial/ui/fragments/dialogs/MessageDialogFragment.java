/*
 * Informational dialog with one text and an OK button, built in the plain form of
 * BaseDialogFragment from dialog_close. The show overloads take a string or a resource id and
 * resolve an id to text right away through the application. When a manager is given, they show a
 * new instance with tag "message". The OK button dismisses the dialog and runs the optional
 * listener.
 */
package org.brirodor.finesNotCommercial.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment;
public class MessageDialogFragment extends BaseDialogFragment {
    private static final String PARAM_MESSAGE = "PARAM_MESSAGE";

    /**
     * Set only by newInstance; null when a show overload without a listener is used.
     */
    private DialogInterface.OnClickListener listener;

    private static MessageDialogFragment newInstance(String message, DialogInterface.OnClickListener listener) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_MESSAGE, message);
        messageDialogFragment.setArguments(args);
        // The listener is kept in a field set here, not in the arguments.
        messageDialogFragment.listener = listener;
        return messageDialogFragment;
    }

    private static MessageDialogFragment newInstance(String message) {
        return newInstance(message, null);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        aq.id(R.id.text).text(getArguments().getString(PARAM_MESSAGE));
        aq.id(R.id.button_close).text(R.string.ok).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other dialogs here, the listener runs even when the dialog is no
                // longer showing; it receives BUTTON_POSITIVE.
                if(dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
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

    public static void show(String message, FragmentManager fragmentManager) {
        // A null manager skips the dialog silently, and nothing is returned to the caller either
        // way.
        if (fragmentManager != null) {
            MessageDialogFragment messageDialogFragment = newInstance(message);
            try {
                messageDialogFragment.show(fragmentManager, "message");
            } catch (IllegalStateException e) {
                // showing after the state was saved is ignored
            }
        }
    }

    public static void show(String message, FragmentManager fragmentManager, DialogInterface.OnClickListener listener) {
        if (fragmentManager != null) {
            MessageDialogFragment messageDialogFragment = newInstance(message, listener);
            try {
                messageDialogFragment.show(fragmentManager, "message");
            } catch (IllegalStateException e) {
                // showing after the state was saved is ignored
            }
        }
    }

    public static void show(int messageResId, FragmentManager fragmentManager) {
        // The resource id becomes text here, through the application, before any manager check, so
        // the arguments hold the string rather than the id.
        show(BaseApplicationContext.getApp().getString(messageResId), fragmentManager);
    }

    public static void show(int messageResId, FragmentManager fragmentManager, DialogInterface.OnClickListener listener) {
        show(BaseApplicationContext.getApp().getString(messageResId), fragmentManager, listener);
    }

    @Override
    protected void changeOrientationView() {
        super.changeOrientationView();
        // Called from the base class only on tablets; resets the horizontal margins of
        // questionLayout, as in the other dialogs.
        changeMargins(aq.id(R.id.questionLayout).getView());
    }

}
