/*
 * Collects a star rating, an email and a free-text review in a dialog built by BaseDialogFragment.
 * Send requires a nonzero rating. It then opens the configured review link for four stars or more,
 * otherwise an email client prefilled with the rating, email and message, and finally closes the
 * dialog. The email field is prefilled from the last remembered address or the account email, and
 * losing focus with a non-blank value stores it as the new last address. Closing through hide
 * dismisses the dialog and reports BUTTON_POSITIVE to the listener given to the second show
 * overload.
 */
package org.brirodor.finesNotCommercial.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment;
public class RateBetaDialogFragment extends BaseDialogFragment {
	private DialogInterface.OnClickListener hideListener;
	private FloatingHintEditText emailText;
	private FloatingHintEditText messageText;

	/**
	 * Adds the fragment through a back-stack transaction committed with state loss allowed, so it
	 * works even after state is saved. No hide listener is set on this path.
	 */
	public static RateBetaDialogFragment show(FragmentManager manager) {
		if(manager != null) {
			RateBetaDialogFragment fragment = new RateBetaDialogFragment();
			FragmentTransaction transactionFragment = manager.beginTransaction();
			transactionFragment.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transactionFragment.add(fragment, "rate").addToBackStack(null).commitAllowingStateLoss();
			return fragment;
		}
		return null;
	}

	public static RateBetaDialogFragment show(FragmentManager manager, DialogInterface.OnClickListener listener) {
		if(manager != null) {
			RateBetaDialogFragment fragment = new RateBetaDialogFragment();
			try {
				// An IllegalStateException raised after state is saved is ignored, and the unshown
				// fragment is still returned.
				fragment.show(manager, "rate");
			} catch (IllegalStateException e) {
			}

			// hideListener is read only inside hide, after a user tap, so assigning it after show
			// still takes effect.
			fragment.hideListener = listener;
			return fragment;
		}
		return null;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Focus goes to the clear_focus view first, so neither text field starts out focused.
		aq.id(R.id.clear_focus).getView().requestFocus();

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
		return R.layout.dialog_rate_beta;
	}

	@Override
	protected int getRootLayoutId() {
		return R.id.rootLayout;
	}

	@Override
	protected void handleOutsideTouch() {
		super.handleOutsideTouch();

		// Hides the soft keyboard for both fields, in addition to the base class's outside-touch
		// handling.
		Helper.hideKeyboard(emailText);
		Helper.hideKeyboard(messageText);
	}

	protected void hide() {
		// Clearing focus before dismiss fires the email focus listener, so a non-blank address is
		// saved as the last email.
		emailText.clearFocus();
		messageText.clearFocus();

		dismiss();
		if(hideListener != null) {
			hideListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
		}
	}

	/**
	 * Click "Send"
	 * Open review link for high rating, otherwise email text
	 */
	private void sendNegative() {
		if(validateField()) {
			// The float rating is truncated to int. For example, 3.5 stars gives 3 and goes to
			// email, while 4.0 or more opens the review link.
			if ((int) aq.id(R.id.ratingBar).getRatingBar().getRating() >= 4) {
				openLink();
			} else {
				showEmail();
			}
			// hide runs after either branch, so the dialog closes once the link or the chooser has
			// been launched.
			hide();
		}
	}

	/**
	 * Open review link
	 */
	private void openLink() {
		// With no configured review link, nothing opens for a high rating, but Send still closes
		// the dialog.
		if(BaseApplicationContext.getVariablesData().getReview_app_link() != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(BaseApplicationContext.getVariablesData().getReview_app_link()));
			getActivity().startActivity(intent);
		}
	}

	/**
	 * Open email client with the review
	 */
	private void showEmail() {
		// The body goes through Uri.encode, so its line breaks and spaces survive inside the
		// mailto URI.
		String uriString = "mailto:feedback@mail.example" +
				"?subject=" + "Отзыв" +
				"&body=" + Uri.encode(getRateBody());
		Uri uri = Uri.parse(uriString);
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
		sendIntent.setData(uri);
		startActivity(Intent.createChooser(sendIntent, getString(R.string.send_email)));
	}

	private String getRateBody() {
		StringBuilder builder = new StringBuilder("Оценка: ");
		builder.append((int) aq.id(R.id.ratingBar).getRatingBar().getRating());
		builder.append("\n");

		// Email and review lines are added only when non-empty. For example, rating 2 with only an
		// email filled in yields the rating line and the email line.
		if (!aq.id(R.id.email).getText().toString().isEmpty()) {
			builder.append("email: ");
			builder.append(aq.id(R.id.email).getText().toString());
			builder.append("\n");
		}
		if (!aq.id(R.id.message).getText().toString().isEmpty()) {
			builder.append("Отзыв: ");
			builder.append(aq.id(R.id.message).getText().toString());
			builder.append("\n");
		}
		return builder.toString();
	}

	private boolean validateField() {
		boolean isValid = true;

		// A truncated rating of 0 means no star was chosen. The toast asks for one, and Send does
		// nothing else.
		if ((int) aq.id(R.id.ratingBar).getRatingBar().getRating() == 0) {
			Helper.showToast(R.string.need_select_rating);
			isValid = false;
		}
		return isValid;
	}

	@Override
	protected void changeOrientationView() {
		super.changeOrientationView();
		// Only negativeLayout gets its margins reapplied after rotation.
		changeMargins(aq.id(R.id.negativeLayout).getView());
	}
}
