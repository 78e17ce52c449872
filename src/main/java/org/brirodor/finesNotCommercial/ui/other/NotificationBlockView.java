package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.brirodor.finesNotCommercial.R;

/**
 * The two notification switches of a requisite (or of all of them): push in the app and letters to
 * an email address, with the address and its error under the email switch. The listener hears every
 * change the user makes; changes made through the setters are not reported.
 */
public class NotificationBlockView extends LinearLayout {

	public enum Type { APP, EMAIL }

	public interface OnCheckedChangeListener {
		void onCheckedChanged(Type type, boolean isChecked);

		default void openAutosDrivers() {
		}
	}

	private final CheckBox appCheckBox;
	private final CheckBox emailCheckBox;
	private final TextView emailText;
	private final TextView emailError;
	private OnCheckedChangeListener listener;
	private boolean silent;

	public NotificationBlockView(Context context) {
		this(context, null);
	}

	public NotificationBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		appCheckBox = new CheckBox(context);
		appCheckBox.setText(R.string.notifications_push_enabled);
		emailCheckBox = new CheckBox(context);
		emailCheckBox.setText(R.string.notifications_email_enabled);
		emailText = new TextView(context);
		emailError = new TextView(context);
		emailError.setTextColor(0xFFD32F2F);
		emailError.setVisibility(GONE);
		addView(appCheckBox);
		addView(emailCheckBox);
		addView(emailText);
		addView(emailError);
		appCheckBox.setOnCheckedChangeListener((button, checked) -> notifyChanged(Type.APP, checked));
		emailCheckBox.setOnCheckedChangeListener((button, checked) -> notifyChanged(Type.EMAIL, checked));
	}

	private void notifyChanged(Type type, boolean checked) {
		if (silent) return;
		if (listener != null) listener.onCheckedChanged(type, checked);
	}

	/** Sets the listener, in place of any before it. */
	public void addOnCheckedhangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	public CheckBox getAppCheckBox() {
		return appCheckBox;
	}

	public CheckBox getEmailCheckBox() {
		return emailCheckBox;
	}

	public boolean getReceiveUseApp() {
		return appCheckBox.isChecked();
	}

	public boolean isReceiveUseApp() {
		return appCheckBox.isChecked();
	}

	public void setReceiveUseApp(boolean receive) {
		setSilently(appCheckBox, receive);
	}

	public boolean getReceiveUseEmail() {
		return emailCheckBox.isChecked();
	}

	public boolean isReceiveUseEmail() {
		return emailCheckBox.isChecked();
	}

	public void setReceiveUseEmail(boolean receive) {
		setSilently(emailCheckBox, receive);
	}

	public String getEmail() {
		return emailText.getText().toString();
	}

	public void setEmail(String email) {
		emailText.setText(email);
	}

	/** Shows an error under the address; null or empty hides it. */
	public void setEmailError(String error) {
		emailError.setText(error);
		emailError.setVisibility(error == null || error.isEmpty() ? GONE : VISIBLE);
	}

	private void setSilently(CheckBox box, boolean checked) {
		silent = true;
		box.setChecked(checked);
		silent = false;
	}
}
