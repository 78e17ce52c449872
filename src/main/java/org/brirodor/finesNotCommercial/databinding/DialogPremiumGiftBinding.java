/*
 * Binds the premium gift dialog, whose root is a NestedScrollView, to typed fields for its close
 * icon, info frame, several texts and two inner LinearLayouts. The scroll root is held twice: in
 * the private rootScrollView returned by getRoot and in the public rootView field, both filled
 * from one cast in bind. bind searches for seven children in a fixed order and throws on the first
 * missing one, so a returned binding has no null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogPremiumGiftBinding implements ViewBinding {
  /**
   * Backs getRoot. It is separate from the public rootView field below, but bind fills both with
   * the same scroll view.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout info;

  /**
   * Public handle to the same scroll view that getRoot returns, so any change made through either
   * reaches one view.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public static DialogPremiumGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a NestedScrollView, because bind casts it to that type.
    View root = inflater.inflate(AppResources.layout.dialog_premium_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  private DialogPremiumGiftBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull ImageView btnClose, @NonNull FrameLayout info, @NonNull NestedScrollView rootView,
      @NonNull TextView textView5, @NonNull LinearLayout topLayout, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle, @NonNull LinearLayout vContent) {
    this.rootScrollView = rootScrollView;
    this.btnClose = btnClose;
    this.info = info;
    this.rootView = rootView;
    this.textView5 = textView5;
    this.topLayout = topLayout;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vContent = vContent;
  }

  @NonNull
  public static DialogPremiumGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.info;
      FrameLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById never matches the view it is given. This becomes
      // the public rootView field.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      id = AppResources.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The layout id is top_layout while the field is topLayout, so the two names must be kept in
      // step.
      id = AppResources.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vContent is the last lookup, so it is reached only when the first six children are all
      // present.
      id = AppResources.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // The first argument fills rootScrollView and rootView2 fills rootView; both are this same
      // cast root.
      return new DialogPremiumGiftBinding((NestedScrollView) rootView, btnClose, info, rootView2,
          textView5, topLayout, tvMessage, tvTitle, vContent);
    }
    // For example, if tvMessage is absent, id holds its id, the message names that resource, and
    // tvTitle and vContent are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
