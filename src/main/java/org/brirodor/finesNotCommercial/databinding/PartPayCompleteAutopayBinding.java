/*
 * Binds a LinearLayout-rooted layout to final fields: eleven child views found by id, plus one
 * child that is wrapped in its own binding. Both inflate overloads hand their root to bind. bind
 * looks up each id in a fixed order, stops at the first absent one and throws with its resource
 * name, and otherwise builds the instance in one constructor call. The viewAutopayCard child is
 * passed to ViewAutopayCardBinding.bind and that result is stored. The root LinearLayout appears
 * twice, as the private rootView returned by getRoot and as the public autopayLayout.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class PartPayCompleteAutopayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout autopayLayout;

  @NonNull
  public final Button autopaySettingsButton;

  @NonNull
  public final TextView autopayTitleText;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardTitleText;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationMessageText;

  @NonNull
  public final TextView notificationTitleText;

  @NonNull
  public final ImageView trackingReqsImage;

  @NonNull
  public final LinearLayout trackingReqsListView;

  @NonNull
  public final TextView trackingReqsTitleText;

  /**
   * Built by ViewAutopayCardBinding.bind from the child found under id viewAutopayCard; it is not
   * the raw view itself.
   */
  @NonNull
  public final ViewAutopayCardBinding viewAutopayCard;

  private PartPayCompleteAutopayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout autopayLayout,
      @NonNull Button autopaySettingsButton, @NonNull TextView autopayTitleText, @NonNull ImageView cardImage,
      @NonNull TextView cardTitleText, @NonNull FrameLayout cardView, @NonNull ImageView notificationIcon,
      @NonNull TextView notificationMessageText, @NonNull TextView notificationTitleText,
      @NonNull ImageView trackingReqsImage, @NonNull LinearLayout trackingReqsListView,
      @NonNull TextView trackingReqsTitleText, @NonNull ViewAutopayCardBinding viewAutopayCard) {
    this.rootView = rootView;
    this.autopayLayout = autopayLayout;
    this.autopaySettingsButton = autopaySettingsButton;
    this.autopayTitleText = autopayTitleText;
    this.cardImage = cardImage;
    this.cardTitleText = cardTitleText;
    this.cardView = cardView;
    this.notificationIcon = notificationIcon;
    this.notificationMessageText = notificationMessageText;
    this.notificationTitleText = notificationTitleText;
    this.trackingReqsImage = trackingReqsImage;
    this.trackingReqsListView = trackingReqsListView;
    this.trackingReqsTitleText = trackingReqsTitleText;
    this.viewAutopayCard = viewAutopayCard;
  }

  @NonNull
  public static PartPayCompleteAutopayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPayCompleteAutopayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind requires. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(AppResources.layout.part_pay_complete_autopay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPayCompleteAutopayBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id that failed and
    // the code after the block can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException ahead of any missing-id check.
      LinearLayout autopayLayout = (LinearLayout) rootView;

      // Lookups run in this fixed order, so if several ids are absent the first in order is
      // reported. For example, with both cardImage and notificationIcon missing, the message names
      // cardImage.
      id = AppResources.id.autopaySettingsButton;
      Button autopaySettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (autopaySettingsButton == null) {
        break missingId;
      }

      id = AppResources.id.autopayTitleText;
      TextView autopayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (autopayTitleText == null) {
        break missingId;
      }

      id = AppResources.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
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

      id = AppResources.id.trackingReqsTitleText;
      TextView trackingReqsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (trackingReqsTitleText == null) {
        break missingId;
      }

      id = AppResources.id.viewAutopayCard;
      // Fetched as a plain View because only the nested bind below needs it.
      View viewAutopayCard = ViewBindings.findChildViewById(rootView, id);
      if (viewAutopayCard == null) {
        break missingId;
      }
      // Reached only after all eleven earlier lookups succeeded; nothing here catches an exception
      // thrown by this nested bind.
      ViewAutopayCardBinding binding_viewAutopayCard = ViewAutopayCardBinding.bind(viewAutopayCard);

      // rootView and autopayLayout are the same object, cast twice.
      return new PartPayCompleteAutopayBinding((LinearLayout) rootView, autopayLayout, autopaySettingsButton,
          autopayTitleText, cardImage, cardTitleText, cardView, notificationIcon, notificationMessageText,
          notificationTitleText, trackingReqsImage, trackingReqsListView, trackingReqsTitleText, binding_viewAutopayCard);
    }
    // Resolves the failed id to its resource name for the message. Throwing instead of returning
    // null means callers never receive a partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
