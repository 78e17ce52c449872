/*
 * Holds references to a form layout rooted in a LinearLayout. The form has four
 * FixedTextInputEditText inputs, four TextInputLayout wrappers, two TextViews and one plain View.
 * The inflate overloads inflate the layout detached, add it to a parent if asked, and hand the
 * root to bind; bind also accepts a view inflated elsewhere. bind looks up all eleven children in
 * alphabetical field order and throws at the first gap. That order decides which id is reported
 * when several are missing: with both emailText and phoneText absent, the message names emailText,
 * since it is checked first.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;

public final class ItemPayGroupRequeredFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedTextInputEditText addressText;

  @NonNull
  public final TextView commissionText;

  @NonNull
  public final FixedTextInputEditText emailText;

  @NonNull
  public final FixedTextInputEditText fioText;

  @NonNull
  public final TextInputLayout layoutAddress;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutFio;

  @NonNull
  public final TextInputLayout layoutPhone;

  @NonNull
  public final FixedTextInputEditText phoneText;

  @NonNull
  public final TextView totalCostText;

  /**
   * Typed as a plain View, so any view class under this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View viewFioError;

  /**
   * Private; only bind builds instances, after each of the eleven lookups has succeeded.
   */
  private ItemPayGroupRequeredFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull FixedTextInputEditText addressText, @NonNull TextView commissionText,
      @NonNull FixedTextInputEditText emailText, @NonNull FixedTextInputEditText fioText,
      @NonNull TextInputLayout layoutAddress, @NonNull TextInputLayout layoutEmail,
      @NonNull TextInputLayout layoutFio, @NonNull TextInputLayout layoutPhone,
      @NonNull FixedTextInputEditText phoneText, @NonNull TextView totalCostText,
      @NonNull View viewFioError) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.commissionText = commissionText;
    this.emailText = emailText;
    this.fioText = fioText;
    this.layoutAddress = layoutAddress;
    this.layoutEmail = layoutEmail;
    this.layoutFio = layoutFio;
    this.layoutPhone = layoutPhone;
    this.phoneText = phoneText;
    this.totalCostText = totalCostText;
    this.viewFioError = viewFioError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayGroupRequeredFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned unattached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayGroupRequeredFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose, so the returned view is the form root itself even when a
    // parent is given.
    View root = inflater.inflate(AppResources.layout.item_pay_group_requered_fields, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws before bind
      // runs.
      parent.addView(root);
    }
    // A missing child throws from bind after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemPayGroupRequeredFieldsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block used as one exit for every failed lookup, leaving id set to the child that
    // was not found.
    missingId: {
      id = AppResources.id.addressText;
      // The inputs use the app's FixedTextInputEditText class; a plain edit text under this id
      // would fail the implicit cast with ClassCastException.
      FixedTextInputEditText addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = AppResources.id.commissionText;
      TextView commissionText = ViewBindings.findChildViewById(rootView, id);
      if (commissionText == null) {
        break missingId;
      }

      id = AppResources.id.emailText;
      FixedTextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = AppResources.id.fioText;
      FixedTextInputEditText fioText = ViewBindings.findChildViewById(rootView, id);
      if (fioText == null) {
        break missingId;
      }

      id = AppResources.id.layoutAddress;
      // The wrappers are Material TextInputLayout views, and the same implicit cast rule applies
      // to each of them.
      TextInputLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = AppResources.id.layoutFio;
      TextInputLayout layoutFio = ViewBindings.findChildViewById(rootView, id);
      if (layoutFio == null) {
        break missingId;
      }

      id = AppResources.id.layoutPhone;
      TextInputLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = AppResources.id.phoneText;
      FixedTextInputEditText phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = AppResources.id.totalCostText;
      // Both TextView lookups accept any TextView subclass, since the assignment only casts to
      // TextView.
      TextView totalCostText = ViewBindings.findChildViewById(rootView, id);
      if (totalCostText == null) {
        break missingId;
      }

      id = AppResources.id.viewFioError;
      View viewFioError = ViewBindings.findChildViewById(rootView, id);
      if (viewFioError == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the eleven references are passed in the same order the
      // constructor declares them.
      return new ItemPayGroupRequeredFieldsBinding((LinearLayout) rootView, addressText,
          commissionText, emailText, fioText, layoutAddress, layoutEmail, layoutFio, layoutPhone,
          phoneText, totalCostText, viewFioError);
    }
    // Reached only by a break; getResourceName gives the full package:type/name of the missing
    // child for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
