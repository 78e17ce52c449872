/*
 * Binds a ConstraintLayout-rooted rating form into final fields. The form has a send Button, an
 * ImageView close control, two FixedTextInputEditText fields each with a TextInputLayout, a
 * RatingBar and two TextViews. Both inflate overloads pass their inflated root to bind, which
 * looks up nine child ids in a fixed order. It throws NullPointerException naming the first
 * missing id, or else returns a complete instance. The root ConstraintLayout is stored twice, as
 * rootView for getRoot and as the public rateAppLayout.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;

public final class PartPayCompleteRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRateAppSend;

  /**
   * Typed ImageView, so the view under btnRateClose must be an ImageView or subclass for bind's
   * assignment to succeed.
   */
  @NonNull
  public final ImageView btnRateClose;

  /**
   * The layout must use FixedTextInputEditText under this id; any other edit text type fails
   * bind's assignment with ClassCastException.
   */
  @NonNull
  public final FixedTextInputEditText etRateAppEmail;

  @NonNull
  public final FixedTextInputEditText etRateAppMessage;

  @NonNull
  public final TextInputLayout layoutRateEmail;

  @NonNull
  public final TextInputLayout layoutRateMessage;

  /**
   * Same object as rootView; bind fills it by casting, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout rateAppLayout;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvRateAppNegativeTitle;

  @NonNull
  public final TextView tvRateAppTitle;

  private PartPayCompleteRateAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRateAppSend,
      @NonNull ImageView btnRateClose, @NonNull FixedTextInputEditText etRateAppEmail,
      @NonNull FixedTextInputEditText etRateAppMessage, @NonNull TextInputLayout layoutRateEmail,
      @NonNull TextInputLayout layoutRateMessage, @NonNull ConstraintLayout rateAppLayout,
      @NonNull RatingBar ratingBar, @NonNull TextView tvRateAppNegativeTitle, @NonNull TextView tvRateAppTitle) {
    this.rootView = rootView;
    this.btnRateAppSend = btnRateAppSend;
    this.btnRateClose = btnRateClose;
    this.etRateAppEmail = etRateAppEmail;
    this.etRateAppMessage = etRateAppMessage;
    this.layoutRateEmail = layoutRateEmail;
    this.layoutRateMessage = layoutRateMessage;
    this.rateAppLayout = rateAppLayout;
    this.ratingBar = ratingBar;
    this.tvRateAppNegativeTitle = tvRateAppNegativeTitle;
    this.tvRateAppTitle = tvRateAppTitle;
  }

  @NonNull
  public static PartPayCompleteRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPayCompleteRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ConstraintLayout root itself, which bind casts.
    // Attaching is left to the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(AppResources.layout.part_pay_complete_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPayCompleteRateAppBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break the code below reports exactly the id that
    // failed. For example, if only ratingBar is absent, the message names ratingBar, even though
    // the root cast has already run.
    missingId: {
      id = AppResources.id.btnRateAppSend;
      Button btnRateAppSend = ViewBindings.findChildViewById(rootView, id);
      if (btnRateAppSend == null) {
        break missingId;
      }

      id = AppResources.id.btnRateClose;
      ImageView btnRateClose = ViewBindings.findChildViewById(rootView, id);
      if (btnRateClose == null) {
        break missingId;
      }

      id = AppResources.id.etRateAppEmail;
      FixedTextInputEditText etRateAppEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRateAppEmail == null) {
        break missingId;
      }

      id = AppResources.id.etRateAppMessage;
      FixedTextInputEditText etRateAppMessage = ViewBindings.findChildViewById(rootView, id);
      if (etRateAppMessage == null) {
        break missingId;
      }

      id = AppResources.id.layoutRateEmail;
      TextInputLayout layoutRateEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateEmail == null) {
        break missingId;
      }

      id = AppResources.id.layoutRateMessage;
      TextInputLayout layoutRateMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateMessage == null) {
        break missingId;
      }

      // The root cast sits between the lookups. Missing btnRateAppSend through layoutRateMessage
      // are reported before a wrong root type is detected. Missing ratingBar and later ids are
      // reported only after it, since a non-ConstraintLayout root throws ClassCastException here
      // first.
      ConstraintLayout rateAppLayout = (ConstraintLayout) rootView;

      id = AppResources.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = AppResources.id.tvRateAppNegativeTitle;
      TextView tvRateAppNegativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateAppNegativeTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvRateAppTitle;
      TextView tvRateAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateAppTitle == null) {
        break missingId;
      }

      return new PartPayCompleteRateAppBinding((ConstraintLayout) rootView, btnRateAppSend, btnRateClose,
          etRateAppEmail, etRateAppMessage, layoutRateEmail, layoutRateMessage, rateAppLayout, ratingBar,
          tvRateAppNegativeTitle, tvRateAppTitle);
    }
    // Reached only via break. getResourceName turns the numeric id into its resource name for the
    // message, and the throw keeps callers from ever holding a partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
