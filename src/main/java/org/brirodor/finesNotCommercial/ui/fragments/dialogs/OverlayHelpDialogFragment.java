/*
 * Shows a full-screen translucent overlay whose content is a layout resource chosen by the caller,
 * optionally filling in a title and message and, for a fine, offering to move it to the archive.
 * The static show methods build the fragment through newInstance, which packs the layout id, texts
 * and fine into the argument Bundle. onCreateDialog reads them back to build a plain Dialog. The
 * archive button calls back into the FinesFragment set as target fragment, so that variant works
 * only through showToArchive.
 */
package org.brirodor.finesNotCommercial.ui.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.ui.fragments.FinesFragment;
import org.brirodor.finesNotCommercial.ui.other.CustomFontTextView;

public class OverlayHelpDialogFragment extends DialogFragment {
    private static final String PARAM_OVERLAY_LAYOUT = "PARAM_OVERLAY_LAYOUT";
    private static final String PARAM_OVERLAY_MESSAGE = "PARAM_OVERLAY_MESSAGE";
    private static final String PARAM_OVERLAY_TITLE = "PARAM_OVERLAY_TITLE";
    private static final String PARAM_OVERLAY_FINE = "PARAM_OVERLAY_FINE";

    /**
     * Values read back from the arguments in onCreateDialog; fine is null unless the archive
     * variant was used.
     */
    private int layout;
    private String message;
    private String title;
    private FineData fine;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog;

        layout = getArguments().getInt(PARAM_OVERLAY_LAYOUT);
        message = getArguments().getString(PARAM_OVERLAY_MESSAGE, null);
        title = getArguments().getString(PARAM_OVERLAY_TITLE, null);
        fine = (FineData)getArguments().getSerializable(PARAM_OVERLAY_FINE);

        // The layout becomes the whole content of a Dialog with the translucent no-title theme, so
        // each layout passed in must contain button_close, which is used without a null check; the
        // message and title views are optional.
        dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(layout);

        View closeButton = dialog.findViewById(R.id.button_close);
        CustomFontTextView messageView = (CustomFontTextView)dialog.findViewById(R.id.text_message);
        CustomFontTextView titleView = (CustomFontTextView)dialog.findViewById(R.id.text_title);

        // The message keeps whatever the layout defines when none was passed or the layout lacks
        // that view.
        if (message != null && messageView != null) {
            messageView.setText(message);
        }

        // A missing or empty title hides the title view, so showHelp, which passes none, never
        // shows one.
        if (titleView != null) {
            if (title == null || title.isEmpty()) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // The archive button is wired only when a fine was passed, and it requires the target
        // fragment to be a FinesFragment, which showToArchive sets.
        if (fine != null) {
            dialog.findViewById(R.id.btn_to_archive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FinesFragment) getTargetFragment()).fineToArchive(fine);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

        return dialog;
    }

    /**
     * Only the layout is stored, so title and message read back as null.
     */
    static OverlayHelpDialogFragment newInstance(int layout) {
        OverlayHelpDialogFragment f = new OverlayHelpDialogFragment();

        Bundle args = new Bundle();
        args.putInt(PARAM_OVERLAY_LAYOUT, layout);
        f.setArguments(args);

        return f;
    }

    static OverlayHelpDialogFragment newInstance(int layout, String title, String message) {
        OverlayHelpDialogFragment f = new OverlayHelpDialogFragment();

        Bundle args = new Bundle();
        args.putInt(PARAM_OVERLAY_LAYOUT, layout);
        args.putString(PARAM_OVERLAY_TITLE, title);
        args.putString(PARAM_OVERLAY_MESSAGE, message);
        f.setArguments(args);

        return f;
    }

    static OverlayHelpDialogFragment newInstance(int layout, String title, String message, FineData fine) {
        OverlayHelpDialogFragment f = new OverlayHelpDialogFragment();

        Bundle args = new Bundle();
        args.putInt(PARAM_OVERLAY_LAYOUT, layout);
        args.putString(PARAM_OVERLAY_TITLE, title);
        args.putString(PARAM_OVERLAY_MESSAGE, message);
        args.putSerializable(PARAM_OVERLAY_FINE, fine);
        f.setArguments(args);

        return f;
    }

    /**
     * The manager check and the ignored IllegalStateException make the overlay be skipped rather
     * than crash when it cannot be shown, for example after the activity state was saved.
     */
    public static void showHelp(FragmentActivity activity, int layout) {
        if (activity.getSupportFragmentManager() != null) {
            try {
                newInstance(layout).show(activity.getSupportFragmentManager(), "Help");
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public static void showMessage(FragmentActivity activity, String title, String message) {
        if (activity.getSupportFragmentManager() != null) {
            try {
                newInstance(R.layout.overlay_message, title, message).show(activity.getSupportFragmentManager(), "Message");
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * The target fragment is set before show so the archive button can reach fineToArchive; the
     * request code 0 is not read here.
     */
    public static void showToArchive(FragmentActivity activity, FinesFragment fragment, FineData fine, String title, String message) {
        if (activity.getSupportFragmentManager() != null) {
            OverlayHelpDialogFragment dialogFragment = newInstance(R.layout.overlay_fine_to_archive, title, message, fine);
            dialogFragment.setTargetFragment(fragment, 0);
            try {
                dialogFragment.show(activity.getSupportFragmentManager(), "Message");
            } catch (IllegalStateException ignored) {
            }
        }
    }
}
