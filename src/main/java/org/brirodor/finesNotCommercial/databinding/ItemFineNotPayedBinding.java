/*
 * Wraps a ConstraintLayout row built around a card, with date, description, type, sum and
 * photo-count views. Both inflate methods build the layout and pass its root to bind. bind looks
 * up twelve children in a fixed order and throws naming the first absent one. Only when all twelve
 * are found does the private constructor run, so every public field is non-null and getRoot
 * returns the root passed to bind.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemFineNotPayedBinding implements ViewBinding {
  /**
   * The row root itself; bind casts the given view, so it is never looked up among the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout countPhotoView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView reqTypeIcon;

  @NonNull
  public final TextView reqTypeTitle;

  @NonNull
  public final FrameLayout reqsPhotoFrame;

  @NonNull
  public final TextView sumFinalText;

  @NonNull
  public final ImageView sumIcon;

  @NonNull
  public final TextView sumOldText;

  @NonNull
  public final TextView tvCountPhoto;

  @NonNull
  public static ItemFineNotPayedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is built detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFineNotPayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies layout params and
    // the addView below attaches, so true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_fine_not_payed, parent, false);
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

  /**
   * Private, so bind is the only way in and every argument has already passed a null check.
   */
  private ItemFineNotPayedBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout countPhotoView, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull LinearLayout linearLayout2,
      @NonNull ImageView reqTypeIcon, @NonNull TextView reqTypeTitle,
      @NonNull FrameLayout reqsPhotoFrame, @NonNull TextView sumFinalText,
      @NonNull ImageView sumIcon, @NonNull TextView sumOldText, @NonNull TextView tvCountPhoto) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.countPhotoView = countPhotoView;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.linearLayout2 = linearLayout2;
    this.reqTypeIcon = reqTypeIcon;
    this.reqTypeTitle = reqTypeTitle;
    this.reqsPhotoFrame = reqsPhotoFrame;
    this.sumFinalText = sumFinalText;
    this.sumIcon = sumIcon;
    this.sumOldText = sumOldText;
    this.tvCountPhoto = tvCountPhoto;
  }

  @NonNull
  public static ItemFineNotPayedBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order from cardView to tvCountPhoto; id always holds the lookup just
    // tried, so a break leaves it on the first absent view.
    missingId: {
      id = AppResources.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = AppResources.id.countPhotoView;
      LinearLayout countPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (countPhotoView == null) {
        break missingId;
      }

      id = AppResources.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = AppResources.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = AppResources.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = AppResources.id.reqTypeIcon;
      ImageView reqTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqTypeIcon == null) {
        break missingId;
      }

      id = AppResources.id.reqTypeTitle;
      TextView reqTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (reqTypeTitle == null) {
        break missingId;
      }

      id = AppResources.id.reqsPhotoFrame;
      FrameLayout reqsPhotoFrame = ViewBindings.findChildViewById(rootView, id);
      if (reqsPhotoFrame == null) {
        break missingId;
      }

      id = AppResources.id.sumFinalText;
      TextView sumFinalText = ViewBindings.findChildViewById(rootView, id);
      if (sumFinalText == null) {
        break missingId;
      }

      id = AppResources.id.sumIcon;
      ImageView sumIcon = ViewBindings.findChildViewById(rootView, id);
      if (sumIcon == null) {
        break missingId;
      }

      id = AppResources.id.sumOldText;
      TextView sumOldText = ViewBindings.findChildViewById(rootView, id);
      if (sumOldText == null) {
        break missingId;
      }

      id = AppResources.id.tvCountPhoto;
      // Last of the twelve lookups; with all others found and this one absent, the message names
      // tvCountPhoto.
      TextView tvCountPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, and only after all twelve
      // lookups have passed.
      return new ItemFineNotPayedBinding((ConstraintLayout) rootView, cardView, countPhotoView,
          dateText, descriptionText, linearLayout2, reqTypeIcon, reqTypeTitle, reqsPhotoFrame,
          sumFinalText, sumIcon, sumOldText, tvCountPhoto);
    }
    // For a missing dateText this yields the resource name in package:id/dateText form, appended
    // to the fixed prefix below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
