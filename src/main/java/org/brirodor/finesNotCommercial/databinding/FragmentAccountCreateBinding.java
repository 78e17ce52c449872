/*
 * Binds the fragment_account_create layout, with a LinearLayout root, to typed references for its
 * action bar, create button, message text, email input layout and edit text. inflate creates the
 * view tree and delegates to bind, which checks the five ids in order and throws on the first one
 * absent.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAccountCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button buttonCreate;

  @NonNull
  public final TextView createMessageText;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final FixedTextInputEditText tvEmail;

  private FragmentAccountCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull Button buttonCreate,
      @NonNull TextView createMessageText, @NonNull TextInputLayout layoutEmail,
      @NonNull FixedTextInputEditText tvEmail) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.buttonCreate = buttonCreate;
    this.createMessageText = createMessageText;
    this.layoutEmail = layoutEmail;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout root; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(AppResources.layout.fragment_account_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all five children resolve; otherwise, when the block is left, id
   * holds the first missing one in lookup order.
   */
  @NonNull
  public static FragmentAccountCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // Shares the button_create id with FragmentAccountBinding, where that view is typed
      // ButtonArrowDescView; here the same id is read as a plain Button, the type this layout's
      // view must have.
      id = AppResources.id.button_create;
      Button buttonCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreate == null) {
        break missingId;
      }

      id = AppResources.id.create_message_text;
      TextView createMessageText = ViewBindings.findChildViewById(rootView, id);
      if (createMessageText == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = AppResources.id.tvEmail;
      FixedTextInputEditText tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentAccountCreateBinding((LinearLayout) rootView, actionBar, buttonCreate,
          createMessageText, layoutEmail, tvEmail);
    }
    // For an absent email field the message ends with the entry tvEmail of the resolved resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
