/*
 * Binds the views of the autopay help layout into typed final fields, covering the action bar and
 * four groups of image, title and message views: card, confirmation, notification and tracking.
 * The tracking group also has a requisites list. Both inflate overloads create the layout and feed
 * its root to bind, and bind also accepts an already inflated tree. bind resolves 16 children in
 * field order and constructs the binding only when none is missing. The viewCard child is wrapped
 * in a ViewAutopayCardBinding, so its own children are reached through that nested object. Nothing
 * is stored beyond the references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAutopayHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardMessageText;

  @NonNull
  public final TextView cardTitleText;

  /**
   * Held as a plain FrameLayout under the cardView id. It is a separate lookup from viewCard
   * below, which is wrapped in a nested binding.
   */
  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ImageView confirmationIcon;

  @NonNull
  public final TextView confirmationMessageText;

  @NonNull
  public final TextView confirmationTitleText;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationMessageText;

  @NonNull
  public final TextView notificationTitleText;

  @NonNull
  public final TextView trackingMessageText;

  @NonNull
  public final ImageView trackingReqsImage;

  @NonNull
  public final LinearLayout trackingReqsListView;

  @NonNull
  public final TextView trackingTitleText;

  /**
   * A nested binding built from the child with the viewCard id; that binding's own fields give
   * typed access to the inner layout.
   */
  @NonNull
  public final ViewAutopayCardBinding viewCard;

  /**
   * Private; bind is the only caller, and it passes each argument only after a successful lookup.
   */
  private FragmentAutopayHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull ImageView cardImage,
      @NonNull TextView cardMessageText, @NonNull TextView cardTitleText, @NonNull FrameLayout cardView,
      @NonNull ImageView confirmationIcon, @NonNull TextView confirmationMessageText,
      @NonNull TextView confirmationTitleText, @NonNull ImageView notificationIcon,
      @NonNull TextView notificationMessageText, @NonNull TextView notificationTitleText,
      @NonNull TextView trackingMessageText, @NonNull ImageView trackingReqsImage,
      @NonNull LinearLayout trackingReqsListView, @NonNull TextView trackingTitleText,
      @NonNull ViewAutopayCardBinding viewCard) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cardImage = cardImage;
    this.cardMessageText = cardMessageText;
    this.cardTitleText = cardTitleText;
    this.cardView = cardView;
    this.confirmationIcon = confirmationIcon;
    this.confirmationMessageText = confirmationMessageText;
    this.confirmationTitleText = confirmationTitleText;
    this.notificationIcon = notificationIcon;
    this.notificationMessageText = notificationMessageText;
    this.notificationTitleText = notificationTitleText;
    this.trackingMessageText = trackingMessageText;
    this.trackingReqsImage = trackingReqsImage;
    this.trackingReqsListView = trackingReqsListView;
    this.trackingTitleText = trackingTitleText;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopayHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives a detached root and places
    // it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutopayHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs. A non-null
    // parent is used only to produce fitting layout params.
    View root = inflater.inflate(AppResources.layout.fragment_autopay_help, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopayHelpBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks out on null, so after the block id names exactly the
    // first absent view. Views after it are never searched.
    missingId: {
      id = AppResources.id.actionBar;
      // findChildViewById looks among rootView's children, not at rootView itself, so the root's
      // own id cannot satisfy any of these lookups.
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = AppResources.id.cardMessageText;
      TextView cardMessageText = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageText == null) {
        break missingId;
      }

      id = AppResources.id.cardTitleText;
      TextView cardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleText == null) {
        break missingId;
      }

      id = AppResources.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = AppResources.id.confirmationIcon;
      ImageView confirmationIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmationIcon == null) {
        break missingId;
      }

      id = AppResources.id.confirmationMessageText;
      TextView confirmationMessageText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessageText == null) {
        break missingId;
      }

      id = AppResources.id.confirmationTitleText;
      TextView confirmationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitleText == null) {
        break missingId;
      }

      id = AppResources.id.notificationIcon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = AppResources.id.notificationMessageText;
      TextView notificationMessageText = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessageText == null) {
        break missingId;
      }

      id = AppResources.id.notificationTitleText;
      TextView notificationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleText == null) {
        break missingId;
      }

      id = AppResources.id.trackingMessageText;
      TextView trackingMessageText = ViewBindings.findChildViewById(rootView, id);
      if (trackingMessageText == null) {
        break missingId;
      }

      id = AppResources.id.trackingReqsImage;
      ImageView trackingReqsImage = ViewBindings.findChildViewById(rootView, id);
      if (trackingReqsImage == null) {
        break missingId;
      }

      id = AppResources.id.trackingReqsListView;
      LinearLayout trackingReqsListView = ViewBindings.findChildViewById(rootView, id);
      if (trackingReqsListView == null) {
        break missingId;
      }

      id = AppResources.id.trackingTitleText;
      TextView trackingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (trackingTitleText == null) {
        break missingId;
      }

      id = AppResources.id.viewCard;
      // Typed as View because it is not stored directly; the nested binding below supplies the
      // typed access.
      View viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }
      // The nested bind receives this child as its root. Any exception it raises propagates out of
      // this bind, so no FragmentAutopayHelpBinding is created.
      ViewAutopayCardBinding binding_viewCard = ViewAutopayCardBinding.bind(viewCard);

      // Runs only after all 16 lookups succeed. A root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new FragmentAutopayHelpBinding((LinearLayout) rootView, actionBar, cardImage,
          cardMessageText, cardTitleText, cardView, confirmationIcon, confirmationMessageText,
          confirmationTitleText, notificationIcon, notificationMessageText, notificationTitleText,
          trackingMessageText, trackingReqsImage, trackingReqsListView, trackingTitleText,
          binding_viewCard);
    }
    // Maps the id left by the break to its resource name. For example, a missing trackingTitleText
    // yields a message ending in that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
