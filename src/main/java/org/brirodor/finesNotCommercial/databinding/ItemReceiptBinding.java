/*
 * Holds typed references to a ConstraintLayout receipt row: eighteen plain child views plus two
 * included sub-layouts, which are exposed through their own binding types instead of as raw views.
 * Instances are built either by inflating the layout and binding it, or by binding a view tree the
 * caller supplies. bind walks the ids in a fixed order, wraps each included sub-layout as soon as
 * it is found, and throws an exception naming the first id that is missing. The root is cast to
 * ConstraintLayout only after every lookup has succeeded.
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

public final class ItemReceiptBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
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
  public final ImageView icon;

  @NonNull
  public final ImageView ivEndHistoryArrow;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout photosView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceText2;

  @NonNull
  public final ImageView reqsIcon;

  @NonNull
  public final TextView reqsNameText;

  @NonNull
  public final LinearLayout reqsView;

  @NonNull
  public final TextView tvCountPhoto;

  @NonNull
  public final TextView tvEndHistory;

  @NonNull
  public final TextView tvStartHistory;

  /**
   * Holds a binding object built from the view under id viewArchiveFineStatus rather than the view
   * itself, so the included layout's children are reached through that object's fields.
   */
  @NonNull
  public final ItemArchiveFineStatusBinding viewArchiveFineStatus;

  /**
   * Like viewArchiveFineStatus, this is the binding built from the view found under id viewPhoto,
   * not a plain view.
   */
  @NonNull
  public final ViewPhotoBlackRoundedBinding viewPhoto;

  @NonNull
  public final FrameLayout viewStatus;

  /**
   * Private, and the parameters follow field order; bind supplies the two sub-layouts already
   * wrapped in their binding types.
   */
  private ItemReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout countPhotoView, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull ImageView icon,
      @NonNull ImageView ivEndHistoryArrow, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout photosView, @NonNull LinearLayout priceLayout,
      @NonNull TextView priceText, @NonNull TextView priceText2, @NonNull ImageView reqsIcon,
      @NonNull TextView reqsNameText, @NonNull LinearLayout reqsView,
      @NonNull TextView tvCountPhoto, @NonNull TextView tvEndHistory,
      @NonNull TextView tvStartHistory, @NonNull ItemArchiveFineStatusBinding viewArchiveFineStatus,
      @NonNull ViewPhotoBlackRoundedBinding viewPhoto, @NonNull FrameLayout viewStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.countPhotoView = countPhotoView;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.ivEndHistoryArrow = ivEndHistoryArrow;
    this.linearLayout = linearLayout;
    this.photosView = photosView;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.priceText2 = priceText2;
    this.reqsIcon = reqsIcon;
    this.reqsNameText = reqsNameText;
    this.reqsView = reqsView;
    this.tvCountPhoto = tvCountPhoto;
    this.tvEndHistory = tvEndHistory;
    this.tvStartHistory = tvStartHistory;
    this.viewArchiveFineStatus = viewArchiveFineStatus;
    this.viewPhoto = viewPhoto;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated row as the returned view; the parent only shapes its
    // layout params.
    View root = inflater.inflate(org.brirodor.finesNotCommercial.AppResources.layout.item_receipt, parent, false);
    // Attaching requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run in field order and the first null ends the block. For example, if cardView and
    // countPhotoView are found but dateText is not, id still holds dateText's id and the exception
    // names that resource.
    missingId: {
      id = org.brirodor.finesNotCommercial.AppResources.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.countPhotoView;
      LinearLayout countPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (countPhotoView == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.ivEndHistoryArrow;
      ImageView ivEndHistoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEndHistoryArrow == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.photosView;
      FrameLayout photosView = ViewBindings.findChildViewById(rootView, id);
      if (photosView == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.priceText2;
      TextView priceText2 = ViewBindings.findChildViewById(rootView, id);
      if (priceText2 == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.reqsIcon;
      ImageView reqsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqsIcon == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.reqsNameText;
      TextView reqsNameText = ViewBindings.findChildViewById(rootView, id);
      if (reqsNameText == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.reqsView;
      LinearLayout reqsView = ViewBindings.findChildViewById(rootView, id);
      if (reqsView == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.tvCountPhoto;
      TextView tvCountPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPhoto == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.tvEndHistory;
      TextView tvEndHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvEndHistory == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.tvStartHistory;
      TextView tvStartHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvStartHistory == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.viewArchiveFineStatus;
      // Found as a plain View because only its presence is checked here; the typed wrapping is
      // left to the next line.
      View viewArchiveFineStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewArchiveFineStatus == null) {
        break missingId;
      }
      // Built before the later lookups, so if viewPhoto or viewStatus turns out to be missing,
      // this object is dropped when the exception is thrown.
      ItemArchiveFineStatusBinding binding_viewArchiveFineStatus = ItemArchiveFineStatusBinding.bind(viewArchiveFineStatus);

      id = org.brirodor.finesNotCommercial.AppResources.id.viewPhoto;
      // A missing included view is reported under its own id before its binding is built.
      View viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }
      // Wraps the included photo layout in its own binding type, as was done for the archive
      // status layout above.
      ViewPhotoBlackRoundedBinding binding_viewPhoto = ViewPhotoBlackRoundedBinding.bind(viewPhoto);

      id = org.brirodor.finesNotCommercial.AppResources.id.viewStatus;
      // Last lookup, so it is reported only when all nineteen earlier views were found.
      FrameLayout viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all twenty lookups succeed and throws
      // ClassCastException for any other root type.
      return new ItemReceiptBinding((ConstraintLayout) rootView, cardView, countPhotoView, dateText,
          descriptionText, icon, ivEndHistoryArrow, linearLayout, photosView, priceLayout,
          priceText, priceText2, reqsIcon, reqsNameText, reqsView, tvCountPhoto, tvEndHistory,
          tvStartHistory, binding_viewArchiveFineStatus, binding_viewPhoto, viewStatus);
    }
    // Reached only through a break; getResourceName converts the numeric id into its
    // package:type/entry name so the message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
