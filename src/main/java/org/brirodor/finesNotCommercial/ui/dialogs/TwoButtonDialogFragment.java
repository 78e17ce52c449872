/*
 * Shows a message with two buttons whose labels are string resource ids, using BaseDialogFragment
 * for the layout and view lookups. show checks the activity and app state, then newInstance packs
 * the message and labels into the arguments bundle and keeps the listener in a field.
 * onCreateDialog reads those values back and wires each button. When a listener is set, a button
 * reports BUTTON_NEGATIVE or BUTTON_POSITIVE to it and leaves dismissing to that listener; without
 * one, the button just dismisses the dialog.
 */
package org.brirodor.finesNotCommercial.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

public class TwoButtonDialogFragment extends BaseDialogFragment<ViewBinding> implements DialogInterface.OnClickListener {
	private final static String PARAM_MESSAGE = "PARAM_MESSAGE";
	private final static String PARAM_NEGATIVE_BUTTON_RES = "PARAM_NEGATIVE_BUTTON_RES";
	private final static String PARAM_POSITIVE_BUTTON_RES = "PARAM_POSITIVE_BUTTON_RES";
	/**
	 * Kept only as a field, not in the arguments. A fragment the system recreates after a
	 * configuration change therefore has it null, and its buttons fall back to a plain dismiss.
	 */
	private DialogInterface.OnClickListener listener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);

		aq.id(R.id.tvText).text(getArguments().getString(PARAM_MESSAGE));
		aq.id(R.id.btnNegative).text(getArguments().getInt(PARAM_NEGATIVE_BUTTON_RES)).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				} else {
					// dismiss can throw IllegalStateException once the fragment state is saved.
					// The exception is swallowed, so the tap does nothing instead of crashing.
					try {
						dismiss();
					} catch (IllegalStateException ignored) {
					}
				}
			}
		});

		aq.id(R.id.btnPositive).text(getArguments().getInt(PARAM_POSITIVE_BUTTON_RES)).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				} else {
					try {
						dismiss();
					} catch (IllegalStateException ignored) {
					}
				}
			}
		});

		return dialog;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_two_buttons;
	}

	@Override
	protected int getRootLayoutId() {
		return R.id.dialog_two_button;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	/**
	 * The positive label id comes before the negative one here, the reverse of the order in which
	 * onCreateDialog wires the buttons.
	 */
	public static void show(FragmentActivity activity, String message, int positiveButtonTitleResource,
						int negativeButtonTitleResource, DialogInterface.OnClickListener listener) {
		// Nothing is shown when the activity or its manager is missing, or when
		// BaseApplicationContext reports the app inactive. The IllegalStateException a
		// FragmentManager throws after state is saved is ignored.
		if(activity != null && activity.getSupportFragmentManager() != null && BaseApplicationContext.isActive()) {
			try {
				newInstance(message, positiveButtonTitleResource, negativeButtonTitleResource, listener).
						show(activity.getSupportFragmentManager(), "message");
			} catch (IllegalStateException ignored) {
			}
		}
	}

	private static TwoButtonDialogFragment newInstance(String message, int positiveButtonTitleResource,
									int negativeButtonTitleResource, DialogInterface.OnClickListener listener) {
		TwoButtonDialogFragment f = new TwoButtonDialogFragment();

		Bundle args = new Bundle();
		args.putString(PARAM_MESSAGE, message);
		args.putInt(PARAM_POSITIVE_BUTTON_RES, positiveButtonTitleResource);
		args.putInt(PARAM_NEGATIVE_BUTTON_RES, negativeButtonTitleResource);
		f.setArguments(args);
		f.listener = listener;

		return f;
	}

	/**
	 * Change margins for dialog when orientation changed
	 */
	@Override
	protected void changeOrientationView() {
		super.changeOrientationView();
		// Reapplies margins to questionLayout after the base class has handled the rotation.
		changeMargins(aq.id(R.id.questionLayout).getView());
	}
}
