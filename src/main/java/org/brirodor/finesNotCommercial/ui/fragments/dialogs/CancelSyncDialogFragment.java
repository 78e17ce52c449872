/*
 * Dialog with two message lines and a single cancel-sync button that runs a caller's listener,
 * built in the plain form of BaseDialogFragment from dialog_cancel_sync and rootLayout. show()
 * first hides the instance from the previous show() if that one is still attached. It then creates
 * a new instance from the arguments, keeps it in the static field and shows it with tag "wait", so
 * a new show replaces the earlier dialog.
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
public class CancelSyncDialogFragment extends BaseDialogFragment {
    /**
     * Argument keys; onCreateDialog reads the two messages back from them.
     */
    private static final String PARAM_MESSAGE = "PARAM_MESSAGE";
    private static final String PARAM_MESSAGE2 = "PARAM_MESSAGE2";

    private DialogInterface.OnClickListener listener;
    /**
     * Last instance shown, used by hideDialog(). It is static, so every caller shares it.
     */
    private static CancelSyncDialogFragment cancelDialogFragment;


    private static CancelSyncDialogFragment newInstance(String message, String message2) {
        CancelSyncDialogFragment cancelDialogFragment = new CancelSyncDialogFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_MESSAGE, message);
        args.putString(PARAM_MESSAGE2, message2);
        cancelDialogFragment.setArguments(args);
        return cancelDialogFragment;
    }


    public static void show(String message, String message2, FragmentManager fragmentManager,
            DialogInterface.OnClickListener listener) {
        try {
            // The last instance is hidden before the next is created, and the new one then takes
            // its place in the static field.
            hideDialog();
            // With a null manager nothing is shown, though the previous dialog has already been
            // hidden.
            if (fragmentManager != null) {

                cancelDialogFragment = newInstance(message, message2);
                cancelDialogFragment.setListener(listener);
                cancelDialogFragment.show(fragmentManager, "wait");
            }
        } catch (IllegalStateException e) {
            // showing after the state was saved is ignored
        }
    }

    public static void show(String message, String message2, FragmentManager fragmentManager) {
        // Default listener for callers that pass none.
        show(message, message2, fragmentManager, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public static void hideDialog() {
        // getFragmentManager() is null when the fragment is not attached, so a dismissed or
        // never-shown instance is left alone; dismissAllowingStateLoss works even after the state
        // is saved.
        if (cancelDialogFragment != null && cancelDialogFragment.getFragmentManager() != null) {
            cancelDialogFragment.dismissAllowingStateLoss();
        }
    }

    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        aq.id(R.id.text).text(getArguments().getString(PARAM_MESSAGE));
        aq.id(R.id.text2).text(getArguments().getString(PARAM_MESSAGE2));

        aq.id(R.id.button_close).text(R.string.cancel_sync).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check makes a repeated tap after dismissal do nothing, so the
                // listener runs once per dialog; it receives BUTTON_POSITIVE after the dismiss.
                if(dialog.isShowing()) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            }
        });

        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_sync;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected void changeOrientationView() {
        super.changeOrientationView();
        // Reached from the base class only on tablets; resets the horizontal margins of
        // questionLayout.
        changeMargins(aq.id(R.id.questionLayout).getView());
    }
}
