/*
 * Asks the user whether they like the app and routes the answer. Yes opens the configured review
 * link and records a positive-rating preference. No opens an email client addressed to support
 * with a fixed prompt and closes the dialog. Later closes it. The layout also holds a negative
 * form with email and message fields, whose Send validates both before emailing. onCreateDialog
 * starts with the question visible and that form hidden. Closing goes through hide, which
 * dismisses the dialog and then reports BUTTON_POSITIVE to the optional hide listener.
 */
package org.brirodor.finesNotCommercial.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment;
public class RateDialogFragment extends BaseDialogFragment {
    private DialogInterface.OnClickListener hideListener;
    private FloatingHintEditText emailText;
    private FloatingHintEditText messageText;

    public static RateDialogFragment show(FragmentManager manager) {
        // The cast is required because DialogFragment's instance method show(FragmentManager,
        // String) would also accept a bare null, which would make the call ambiguous.
        return show(manager, (DialogInterface.OnClickListener) null);
    }

    public static RateDialogFragment show(FragmentManager manager, DialogInterface.OnClickListener listener) {
        if (manager != null) {
            RateDialogFragment fragment = new RateDialogFragment();

            // Retaining the instance across configuration changes keeps the hideListener field
            // alive through a rotation.
            fragment.setRetainInstance(true);
            try {
                fragment.show(manager, "rate");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            // Assigned after show. That still works, because the field is read only when a button
            // calls hide.
            fragment.hideListener = listener;
            return fragment;
        }
        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Each newly created dialog starts on the question, with the negative form hidden.
        aq.id(R.id.questionLayout).visible();
        aq.id(R.id.negativeLayout).gone();

        aq.id(R.id.yes).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink();
                // The preference is written whether or not openLink found a link to open.
                BaseApplicationContext.getPreferences().setSaveBooleanField("KEY_RATE_POSITIVE", true);
            }
        });

        aq.id(R.id.no).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmail();
                // The email chooser starts before hide, while the fragment is still attached and
                // able to start activities.
                RateDialogFragment.this.hide();
            }
        });

        aq.id(R.id.later).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        aq.id(R.id.negativeLater).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        aq.id(R.id.send).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendNegative();
            }
        });

        // The text comes from BaseApplicationContext's variables data rather than from a string
        // resource.
        aq.id(R.id.send_review_text).text(BaseApplicationContext.getVariablesData().getSend_review_text());

        emailText = (FloatingHintEditText) aq.id(R.id.email).getView();
        emailText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !emailText.getText().toString().trim().isEmpty()) {
                    BaseApplicationContext.setLastEmail(emailText.getText().toString().trim());
                }
            }
        });

        // getLastEmail must not return null here, because isEmpty is called on it directly.
        if (BaseApplicationContext.getLastEmail().isEmpty()) {
            emailText.setText(BaseApplicationContext.getUserData().getEmail());
        } else {
            emailText.setText(BaseApplicationContext.getLastEmail());
        }

        messageText = (FloatingHintEditText) aq.id(R.id.message).getView();
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rate;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected void handleOutsideTouch() {
        super.handleOutsideTouch();

        Helper.hideKeyboard(emailText);
        Helper.hideKeyboard(messageText);
    }

    private void hide() {
        // dismiss and the listener share one try block, so an IllegalStateException from dismiss
        // also skips the listener.
        try {
            dismiss();
            if (hideListener != null) {
                hideListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            }
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Click "Send" if negative
     * Open negative email text
     */
    private void sendNegative() {
        // Email goes out only after validation passes. On failure an error dialog appears and this
        // dialog stays open.
        if (validateField()) {
            showEmail();
            hide();
        }
    }

    private void showEmail() {
        // Sent to support with feedback in copy. The body is the fixed prompt from getRateBody,
        // not the user's typed email or message.
        String uriString = "mailto:" + "support@mail.example" +
                "?subject=" + "Не нравится приложение Штрафы ГИБДД" +
                "&cc=" + "feedback@mail.example" +
                "&body=" + getRateBody();

        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
    }

    private String getRateBody() {
        StringBuilder builder = new StringBuilder("");
        builder.append("Пожалуйста, опишите, что именно вам не понравилось в приложении.");
        builder.append("\n");

        return builder.toString();
    }

    /**
     * Validate email and review
     *
     * @return true if validated
     */
    private boolean validateField() {
        boolean isValid = true;

        // Checks stop at the first failure, so only one error dialog appears, in this order: empty
        // email, email not matching PATTERN_EMAIL, empty message. For example, an empty email
        // together with an empty message flags only the email field.
        if (emailText.getText().toString().isEmpty()) {
            ErrorDialogFragment.show(R.string.rate_email_empty_error, getFragmentManager());
            emailText.setError(true);
            isValid = false;
        } else if (!Constants.PATTERN_EMAIL.matcher(emailText.getText().toString().trim()).matches()) {
            ErrorDialogFragment.show(R.string.receipt_email_error, getFragmentManager());
            emailText.setError(true);
            isValid = false;
        } else if (messageText.getText().toString().isEmpty()) {
            ErrorDialogFragment.show(R.string.review_message_empty_error, getFragmentManager());
            messageText.setError(true);
            isValid = false;
        }

        return isValid;
    }

    /**
     * Show negative review form
     */
    private void showNegativeForm() {
        // Swaps the question panel for the negative form, the reverse of the initial state set in
        // onCreateDialog.
        aq.id(R.id.questionLayout).gone();
        aq.id(R.id.negativeLayout).visible();
    }

    /**
     * Open review link
     */
    private void openLink() {
        // Needs both a link and an attached activity. If either is missing, nothing opens and the
        // dialog stays up.
        if (BaseApplicationContext.getVariablesData().getReview_app_link() != null && getActivity() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(BaseApplicationContext.getVariablesData().getReview_app_link()));
            getActivity().startActivity(intent);
            hide();
        }
    }

    @Override
    protected void changeOrientationView() {
        super.changeOrientationView();
        // Both panels get their margins reapplied, since either one may be the visible panel.
        changeMargins(aq.id(R.id.questionLayout).getView());
        changeMargins(aq.id(R.id.negativeLayout).getView());
    }
}
