/*
 * Wraps the part_pay_complete_request_phone layout, whose root is a FrameLayout, in one object of
 * final view fields. Callers either inflate the layout with one of the two inflate methods, which
 * both end in bind, or hand an already inflated root straight to bind. bind looks up each child by
 * id in a fixed order and either builds the binding with every view found or throws, naming the
 * first id that was not found. No state is kept beyond the fields set once in the constructor.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputTopErrorLayout;

public final class PartPayCompleteRequestPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes the same object again as
   * layoutRequestPhone.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSavePhone;

  @NonNull
  public final CustomInputTopErrorLayout etPhone;

  @NonNull
  public final FrameLayout layoutRequestPhone;

  @NonNull
  public final LinearLayout layoutRequestPhoneComplete;

  @NonNull
  public final LinearLayout layoutRequestPhoneInput;

  @NonNull
  public final ProgressBar pbPhoneSave;

  @NonNull
  public final ImageView tvRequestPhoneCompleteIcon;

  @NonNull
  public final TextView tvRequestPhoneCompleteMessage;

  @NonNull
  public final TextView tvRequestPhoneCompleteTitle;

  @NonNull
  public final TextView tvRequestPhoneCompleteUserData;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private PartPayCompleteRequestPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSavePhone, @NonNull CustomInputTopErrorLayout etPhone,
      @NonNull FrameLayout layoutRequestPhone, @NonNull LinearLayout layoutRequestPhoneComplete,
      @NonNull LinearLayout layoutRequestPhoneInput, @NonNull ProgressBar pbPhoneSave,
      @NonNull ImageView tvRequestPhoneCompleteIcon, @NonNull TextView tvRequestPhoneCompleteMessage,
      @NonNull TextView tvRequestPhoneCompleteTitle,
      @NonNull TextView tvRequestPhoneCompleteUserData) {
    this.rootView = rootView;
    this.btnSavePhone = btnSavePhone;
    this.etPhone = etPhone;
    this.layoutRequestPhone = layoutRequestPhone;
    this.layoutRequestPhoneComplete = layoutRequestPhoneComplete;
    this.layoutRequestPhoneInput = layoutRequestPhoneInput;
    this.pbPhoneSave = pbPhoneSave;
    this.tvRequestPhoneCompleteIcon = tvRequestPhoneCompleteIcon;
    this.tvRequestPhoneCompleteMessage = tvRequestPhoneCompleteMessage;
    this.tvRequestPhoneCompleteTitle = tvRequestPhoneCompleteTitle;
    this.tvRequestPhoneCompleteUserData = tvRequestPhoneCompleteUserData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPayCompleteRequestPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPayCompleteRequestPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies the root's layout params;
    // attaching is done by addView just below. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.part_pay_complete_request_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static PartPayCompleteRequestPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order, so if btnSavePhone is found but etPhone is not, id is left at
    // AppResources.id.etPhone and no later lookup runs.
    missingId: {
      id = AppResources.id.btnSavePhone;
      Button btnSavePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePhone == null) {
        break missingId;
      }

      id = AppResources.id.etPhone;
      CustomInputTopErrorLayout etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so this field and rootView are one object;
      // a root of another type fails here with ClassCastException, not with the missing-view
      // message.
      FrameLayout layoutRequestPhone = (FrameLayout) rootView;

      id = AppResources.id.layoutRequestPhoneComplete;
      LinearLayout layoutRequestPhoneComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequestPhoneComplete == null) {
        break missingId;
      }

      id = AppResources.id.layoutRequestPhoneInput;
      LinearLayout layoutRequestPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequestPhoneInput == null) {
        break missingId;
      }

      id = AppResources.id.pbPhoneSave;
      ProgressBar pbPhoneSave = ViewBindings.findChildViewById(rootView, id);
      if (pbPhoneSave == null) {
        break missingId;
      }

      id = AppResources.id.tvRequestPhoneCompleteIcon;
      ImageView tvRequestPhoneCompleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestPhoneCompleteIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvRequestPhoneCompleteMessage;
      TextView tvRequestPhoneCompleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestPhoneCompleteMessage == null) {
        break missingId;
      }

      id = AppResources.id.tvRequestPhoneCompleteTitle;
      TextView tvRequestPhoneCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestPhoneCompleteTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvRequestPhoneCompleteUserData;
      TextView tvRequestPhoneCompleteUserData = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestPhoneCompleteUserData == null) {
        break missingId;
      }

      return new PartPayCompleteRequestPhoneBinding((FrameLayout) rootView, btnSavePhone, etPhone,
          layoutRequestPhone, layoutRequestPhoneComplete, layoutRequestPhoneInput, pbPhoneSave,
          tvRequestPhoneCompleteIcon, tvRequestPhoneCompleteMessage, tvRequestPhoneCompleteTitle,
          tvRequestPhoneCompleteUserData);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
