package org.brirodor.finesNotCommercial.ui.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.utils.ApplicationContext;

public class WaitDialogFragment extends DialogFragment {

    private static final String PARAM_MESSAGE = "PARAM_MESSAGE";
    private static WaitDialogFragment waitDialogFragment;

    public static void show(String message, FragmentManager manager) {
        hide();
        waitDialogFragment = newInstance(message);
        if (ApplicationContext.isActive()) {
            if (manager != null) {
                try {
                    waitDialogFragment.show(manager, "wait");
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    public static void show(int messageId, FragmentManager manager) {
        hide();
        waitDialogFragment = newInstance(ApplicationContext.getApp().getString(messageId));
        if (ApplicationContext.isActive()) {
            if (manager != null) {
                try {
                    waitDialogFragment.show(manager, "wait");
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    private static WaitDialogFragment newInstance(String message) {
        WaitDialogFragment f = new WaitDialogFragment();

        Bundle args = new Bundle();
        args.putString(PARAM_MESSAGE, message);
        f.setArguments(args);

        return f;
    }

    public static void hide() {
        if (waitDialogFragment != null && waitDialogFragment.getFragmentManager() != null) {
            try {
                waitDialogFragment.dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_wait);
        dialog.setCancelable(false);

        TextView messageText = (TextView) dialog.findViewById(R.id.message);
        messageText.setText(getArguments().getString(PARAM_MESSAGE));

        return dialog;
    }
}
