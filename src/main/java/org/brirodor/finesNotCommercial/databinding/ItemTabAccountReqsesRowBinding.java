/*
 * Wraps the item_tab_account_reqses_row layout, whose root is a LinearLayout, and exposes only
 * that root; no child views are looked up. The inflate overloads inflate without attaching, add to
 * the parent on request, and then call bind.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemTabAccountReqsesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ItemTabAccountReqsesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabAccountReqsesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params and must be non-null if attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(AppResources.layout.item_tab_account_reqses_row, parent, false);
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

  private ItemTabAccountReqsesRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemTabAccountReqsesRowBinding bind(@NonNull View rootView) {
    // Since there are no children to look up, a null root is caught here and reported as
    // "rootView". A root that is not a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTabAccountReqsesRowBinding((LinearLayout) rootView);
  }
}
