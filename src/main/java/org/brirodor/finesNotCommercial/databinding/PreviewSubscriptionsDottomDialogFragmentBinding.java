/*
 * Binds the views of one inflated layout to typed final fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree from
 * AppResources.layout.preview_subscriptions_dottom_dialog_fragment and hands its root to bind.
 * bind looks up eighteen child views by ID and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. bind can also be called directly on a view tree
 * inflated elsewhere. If any child is absent, no instance is created and a NullPointerException
 * naming the first missing ID is thrown instead.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

public final class PreviewSubscriptionsDottomDialogFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on holds a descendant of the root found by bind; because bind
   * stops before construction on any null, every one is non-null for the life of the binding.
   */
  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView notice;

  @NonNull
  public final RelativeLayout price1;

  @NonNull
  public final RelativeLayout price2;

  @NonNull
  public final ImageView priceCheck1;

  @NonNull
  public final ImageView priceCheck2;

  @NonNull
  public final TextView priceDefault;

  @NonNull
  public final TextView priceDiscount1;

  @NonNull
  public final TextView priceDiscount2;

  @NonNull
  public final TextView priceSecond;

  @NonNull
  public final RelativeLayout priceSelect1;

  @NonNull
  public final RelativeLayout priceSelect2;

  @NonNull
  public final TextView priceTitleDefault;

  @NonNull
  public final TextView priceTitleSecond;

  /**
   * Typed as the library's CircularProgressView rather than a platform widget, so the layout must
   * declare that class (or a subclass) under this ID, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final TextView textView5;

  /**
   * Stores views that bind has already checked; being private, it leaves bind as the only way to
   * create a binding, which keeps the non-null guarantee.
   */
  private PreviewSubscriptionsDottomDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonLayout, @NonNull Button buttonPay, @NonNull ImageView imageView,
      @NonNull TextView notice, @NonNull RelativeLayout price1, @NonNull RelativeLayout price2,
      @NonNull ImageView priceCheck1, @NonNull ImageView priceCheck2,
      @NonNull TextView priceDefault, @NonNull TextView priceDiscount1,
      @NonNull TextView priceDiscount2, @NonNull TextView priceSecond,
      @NonNull RelativeLayout priceSelect1, @NonNull RelativeLayout priceSelect2,
      @NonNull TextView priceTitleDefault, @NonNull TextView priceTitleSecond,
      @NonNull CircularProgressView progress, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonPay = buttonPay;
    this.imageView = imageView;
    this.notice = notice;
    this.price1 = price1;
    this.price2 = price2;
    this.priceCheck1 = priceCheck1;
    this.priceCheck2 = priceCheck2;
    this.priceDefault = priceDefault;
    this.priceDiscount1 = priceDiscount1;
    this.priceDiscount2 = priceDiscount2;
    this.priceSecond = priceSecond;
    this.priceSelect1 = priceSelect1;
    this.priceSelect2 = priceSelect2;
    this.priceTitleDefault = priceTitleDefault;
    this.priceTitleSecond = priceTitleSecond;
    this.progress = progress;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed in by bind, not a copy, so adding it to a window or parent places
    // the same live tree whose children the fields point to.
    return rootView;
  }

  @NonNull
  public static PreviewSubscriptionsDottomDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewSubscriptionsDottomDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the root;
    // attaching is done explicitly below when asked.
    View root = inflater.inflate(AppResources.layout.preview_subscriptions_dottom_dialog_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here;
      // the root is added before bind runs, so a later missing-view exception leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewSubscriptionsDottomDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Leaving this labeled block by break is the only way to reach the throw below, since the
    // success path returns from inside; id is assigned before every lookup, so after a break it is
    // definitely assigned and holds the ID that failed.
    missingId: {
      id = AppResources.id.buttonLayout;
      // findChildViewById searches the root's descendants and returns null both when the ID is
      // absent and when rootView is not a ViewGroup.
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = AppResources.id.buttonPay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = AppResources.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = AppResources.id.price1;
      RelativeLayout price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = AppResources.id.price2;
      RelativeLayout price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing the error names the
      // earliest: with priceCheck1 and priceCheck2 both absent, the message names priceCheck1.
      id = AppResources.id.priceCheck1;
      ImageView priceCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (priceCheck1 == null) {
        break missingId;
      }

      id = AppResources.id.priceCheck2;
      ImageView priceCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (priceCheck2 == null) {
        break missingId;
      }

      id = AppResources.id.priceDefault;
      TextView priceDefault = ViewBindings.findChildViewById(rootView, id);
      if (priceDefault == null) {
        break missingId;
      }

      id = AppResources.id.priceDiscount1;
      TextView priceDiscount1 = ViewBindings.findChildViewById(rootView, id);
      if (priceDiscount1 == null) {
        break missingId;
      }

      id = AppResources.id.priceDiscount2;
      TextView priceDiscount2 = ViewBindings.findChildViewById(rootView, id);
      if (priceDiscount2 == null) {
        break missingId;
      }

      id = AppResources.id.priceSecond;
      TextView priceSecond = ViewBindings.findChildViewById(rootView, id);
      if (priceSecond == null) {
        break missingId;
      }

      id = AppResources.id.priceSelect1;
      RelativeLayout priceSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (priceSelect1 == null) {
        break missingId;
      }

      id = AppResources.id.priceSelect2;
      RelativeLayout priceSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (priceSelect2 == null) {
        break missingId;
      }

      id = AppResources.id.priceTitleDefault;
      TextView priceTitleDefault = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleDefault == null) {
        break missingId;
      }

      id = AppResources.id.priceTitleSecond;
      TextView priceTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleSecond == null) {
        break missingId;
      }

      id = AppResources.id.progress;
      CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast happens only after all eighteen lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new PreviewSubscriptionsDottomDialogFragmentBinding((ConstraintLayout) rootView,
          buttonLayout, buttonPay, imageView, notice, price1, price2, priceCheck1, priceCheck2,
          priceDefault, priceDiscount1, priceDiscount2, priceSecond, priceSelect1, priceSelect2,
          priceTitleDefault, priceTitleSecond, progress, textView5);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing notice
    // view gives a message ending in id/notice.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, so callers never get
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
