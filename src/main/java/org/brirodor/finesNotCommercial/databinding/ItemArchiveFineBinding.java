/*
 * Binds the item_archive_fine layout: a ConstraintLayout root with twenty-two required children.
 * Two of them, layoutPhotos and layoutStatus, are wrapped in nested binding holders rather than
 * stored as plain views. inflate creates the tree and calls bind. bind finds each child by id in a
 * fixed order, builds the nested holders as it goes, and then passes everything to the private
 * constructor. The first child not found ends the work with an exception naming its resource, and
 * no holder is built.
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
import org.brirodor.finesNotCommercial.ui.premiumSubs.others.PremiumArchiveLockerView;

public final class ItemArchiveFineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's ConstraintLayout root.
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

  /**
   * A nested holder, not a view: bind finds the view under layoutPhotos and passes it to
   * ViewPhotoBlackRoundedBinding.bind. Callers reach that included layout's views through this
   * field.
   */
  @NonNull
  public final ViewPhotoBlackRoundedBinding layoutPhotos;

  /**
   * Also a nested holder, made by ItemArchiveFineStatusBinding.bind from the view found under
   * layoutStatus.
   */
  @NonNull
  public final ItemArchiveFineStatusBinding layoutStatus;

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

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the app's own PremiumArchiveLockerView. The view under this id must be that class for
   * bind to succeed.
   */
  @NonNull
  public final PremiumArchiveLockerView viewArchivePremium;

  @NonNull
  public final FrameLayout viewStatus;

  private ItemArchiveFineBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout countPhotoView, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull ImageView icon,
      @NonNull ImageView ivEndHistoryArrow, @NonNull ViewPhotoBlackRoundedBinding layoutPhotos,
      @NonNull ItemArchiveFineStatusBinding layoutStatus, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout photosView, @NonNull LinearLayout priceLayout,
      @NonNull TextView priceText, @NonNull TextView priceText2, @NonNull ImageView reqsIcon,
      @NonNull TextView reqsNameText, @NonNull LinearLayout reqsView,
      @NonNull TextView tvCountPhoto, @NonNull TextView tvEndHistory,
      @NonNull TextView tvStartHistory, @NonNull TextView tvTitle,
      @NonNull PremiumArchiveLockerView viewArchivePremium, @NonNull FrameLayout viewStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.countPhotoView = countPhotoView;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.ivEndHistoryArrow = ivEndHistoryArrow;
    this.layoutPhotos = layoutPhotos;
    this.layoutStatus = layoutStatus;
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
    this.tvTitle = tvTitle;
    this.viewArchivePremium = viewArchivePremium;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveFineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params for the root. The root is added to parent below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_archive_fine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveFineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, then breaks on null. The value left in id is
    // therefore the first missing child. If cardView through linearLayout are all found but
    // photosView is not, the message names photosView, and no later lookup runs.
    missingId: {
      id = AppResources.id.cardView;
      // findChildViewById returns a type inferred from the variable it is assigned to. A view of a
      // different class under this id gives a ClassCastException at the assignment, not the
      // missing-view message. The same holds for every typed lookup below.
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

      id = AppResources.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.id.ivEndHistoryArrow;
      ImageView ivEndHistoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEndHistoryArrow == null) {
        break missingId;
      }

      id = AppResources.id.layoutPhotos;
      // Found as a plain View because it is wrapped by its own holder rather than stored as is.
      View layoutPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotos == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, so it happens before any later child
      // in the list has been looked up.
      ViewPhotoBlackRoundedBinding binding_layoutPhotos = ViewPhotoBlackRoundedBinding.bind(layoutPhotos);

      id = AppResources.id.layoutStatus;
      View layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }
      // Same pattern as layoutPhotos. The nested holder is built before the remaining children are
      // checked.
      ItemArchiveFineStatusBinding binding_layoutStatus = ItemArchiveFineStatusBinding.bind(layoutStatus);

      id = AppResources.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = AppResources.id.photosView;
      FrameLayout photosView = ViewBindings.findChildViewById(rootView, id);
      if (photosView == null) {
        break missingId;
      }

      id = AppResources.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = AppResources.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // priceText and priceText2 are separate ids with the same type. Both must be present, and
      // each goes to its own field.
      id = AppResources.id.priceText2;
      TextView priceText2 = ViewBindings.findChildViewById(rootView, id);
      if (priceText2 == null) {
        break missingId;
      }

      id = AppResources.id.reqsIcon;
      ImageView reqsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqsIcon == null) {
        break missingId;
      }

      id = AppResources.id.reqsNameText;
      TextView reqsNameText = ViewBindings.findChildViewById(rootView, id);
      if (reqsNameText == null) {
        break missingId;
      }

      id = AppResources.id.reqsView;
      LinearLayout reqsView = ViewBindings.findChildViewById(rootView, id);
      if (reqsView == null) {
        break missingId;
      }

      id = AppResources.id.tvCountPhoto;
      TextView tvCountPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPhoto == null) {
        break missingId;
      }

      id = AppResources.id.tvEndHistory;
      TextView tvEndHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvEndHistory == null) {
        break missingId;
      }

      id = AppResources.id.tvStartHistory;
      TextView tvStartHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvStartHistory == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewArchivePremium;
      // The custom view is fetched the same way as the platform widgets, since it sits under the
      // same root and is looked up by its own id.
      PremiumArchiveLockerView viewArchivePremium = ViewBindings.findChildViewById(rootView, id);
      if (viewArchivePremium == null) {
        break missingId;
      }

      id = AppResources.id.viewStatus;
      FrameLayout viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The arguments must keep the constructor's parameter order. Many of them share a type, such
      // as TextView or LinearLayout, so swapping two of them still compiles but points the fields
      // at the wrong views. The root cast fails with a ClassCastException if the layout's root is
      // not a ConstraintLayout.
      return new ItemArchiveFineBinding((ConstraintLayout) rootView, cardView, countPhotoView,
          dateText, descriptionText, icon, ivEndHistoryArrow, binding_layoutPhotos,
          binding_layoutStatus, linearLayout, photosView, priceLayout, priceText, priceText2,
          reqsIcon, reqsNameText, reqsView, tvCountPhoto, tvEndHistory, tvStartHistory, tvTitle,
          viewArchivePremium, viewStatus);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
