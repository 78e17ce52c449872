/*
 * Wraps the item_tab_account_reqs_empty layout, whose root is a FrameLayout, and exposes only that
 * root; no child views are looked up. The inflate overloads inflate without attaching, attach on
 * request, and then call bind.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemTabAccountReqsEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public static ItemTabAccountReqsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabAccountReqsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(AppResources.layout.item_tab_account_reqs_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemTabAccountReqsEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemTabAccountReqsEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only place a null root is reported, and
    // the message is "rootView". A non-FrameLayout root fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTabAccountReqsEmptyBinding((FrameLayout) rootView);
  }
}
