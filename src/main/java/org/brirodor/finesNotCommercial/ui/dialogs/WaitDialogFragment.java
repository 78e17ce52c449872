/*
 * Manages a single app-wide progress dialog that the user cannot cancel. Every show variant first
 * calls hide to close the previously tracked instance, then builds a new one through newInstance
 * and stores it in the static waitDialogFragment field, so hide can close it from anywhere.
 * Supplying a title switches onCreateDialog to the full-screen layout. The green flag, read only
 * in that case, paints the content background green. Showing is skipped while the app is inactive
 * or the manager is null, but the new instance is still stored.
 */
package org.brirodor.finesNotCommercial.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

public class WaitDialogFragment extends DialogFragment {

    private static final String PARAM_MESSAGE = "PARAM_MESSAGE";
    private static final String PARAM_TITLE = "PARAM_TITLE";
    private static final String PARAM_GREEN = "PARAM_GREEN";
    /**
     * Shared by all callers. It holds the most recently created instance even when that instance
     * was never shown, and it is not reset after hide.
     */
    private static WaitDialogFragment waitDialogFragment;

    public static void show(String message, FragmentManager manager) {
        hide();
        waitDialogFragment = newInstance(message);
        if (BaseApplicationContext.isActive()) {
            if (manager != null) {
                try {
                    waitDialogFragment.show(manager, "wait");
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    /**
     * Same as the String overload, except that messageId is resolved through the application
     * context first.
     */
    public static void show(int messageId, FragmentManager manager) {
        hide();
        waitDialogFragment = newInstance(BaseApplicationContext.getApp().getString(messageId));
        if (BaseApplicationContext.isActive()) {
            if (manager != null) {
                try {
                    waitDialogFragment.show(manager, "wait");
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    /** The full-screen form: a title over the message and a progress wheel. */
    public static void showFullscreen(int titleId, int messageId, FragmentManager manager) {
        showFullscreen(titleId, messageId, false, manager);
    }

    /** The full-screen form on the green background. */
    public static void showFullscreenGreenBack(int titleId, int messageId, FragmentManager manager) {
        showFullscreen(titleId, messageId, true, manager);
    }

    /**
     * Behaves exactly like showFullscreenGreenBack.
     */
    public static void showWaitGreenBack(int titleId, int messageId, FragmentManager manager) {
        showFullscreen(titleId, messageId, true, manager);
    }

    private static void showFullscreen(int titleId, int messageId, boolean green, FragmentManager manager) {
        hide();
        waitDialogFragment = newInstance(BaseApplicationContext.getApp().getString(messageId));
        // The title and the green flag go into the bundle that newInstance already attached, so
        // onCreateDialog finds them next to the message.
        waitDialogFragment.requireArguments().putString(PARAM_TITLE, BaseApplicationContext.getApp().getString(titleId));
        waitDialogFragment.requireArguments().putBoolean(PARAM_GREEN, green);
        if (BaseApplicationContext.isActive() && manager != null) {
            try {
                waitDialogFragment.show(manager, "wait");
            } catch (IllegalStateException ignored) {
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
        // getFragmentManager returns null for an instance that was never added or was already
        // removed, so those instances are skipped. Any exception from dismiss is only logged.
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
        // Both the fragment and the dialog are made non-cancelable, so back presses and outside
        // touches leave it open until hide runs.
        setCancelable(false);
        // The translucent, no-title theme draws the chosen layout over the activity without a
        // title bar.
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        String title = requireArguments().getString(PARAM_TITLE);
        // A title is set only on the showFullscreen path, so its presence picks the layout. For
        // example, show("Loading", m) leaves PARAM_TITLE unset and uses dialog_wait.
        dialog.setContentView(title != null ? R.layout.dialog_wait_fullscreen : R.layout.dialog_wait);
        dialog.setCancelable(false);

        TextView messageText = dialog.findViewById(R.id.message);
        messageText.setText(getArguments().getString(PARAM_MESSAGE));
        if (title != null) {
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            if (requireArguments().getBoolean(PARAM_GREEN)) {
                // android.R.id.content is the dialog's content container, so coloring it fills the
                // area behind the inflated layout.
                View root = dialog.findViewById(android.R.id.content);
                root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green));
            }
        }

        return dialog;
    }
}
