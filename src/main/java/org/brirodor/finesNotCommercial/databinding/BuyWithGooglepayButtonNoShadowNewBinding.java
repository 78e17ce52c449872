/*
 * Wraps the root of this second button layout: inflate loads the resource and passes the view to
 * bind, and getRoot hands back the very view bind received.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.R;

/**
 * Holds the buy_with_googlepay_button_no_shadow_new layout (the Google Pay button) included in the pay screens; it binds no views
 * beyond its root.
 */
public final class BuyWithGooglepayButtonNoShadowNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private BuyWithGooglepayButtonNoShadowNewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyWithGooglepayButtonNoShadowNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyWithGooglepayButtonNoShadowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; a true attachToParent then adds it to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.buy_with_googlepay_button_no_shadow_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyWithGooglepayButtonNoShadowNewBinding bind(@NonNull View rootView) {
    // No child lookup happens, so bind accepts any view and never throws.
    return new BuyWithGooglepayButtonNoShadowNewBinding(rootView);
  }
}
