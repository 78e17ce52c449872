/*
 * Binds the fragment_premium_settings layout, whose root is a ScrollView, to typed fields. inflate
 * creates the tree and calls bind. bind finds btnCreateCode, btnSettings and layoutOtherApp by ID
 * and turns btnCreateCode and layoutOtherApp into child bindings. It throws a NullPointerException
 * naming the first ID with no matching view.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentPremiumSettingsBinding implements ViewBinding {
  /**
   * Backs getRoot. It holds the same ScrollView object as the public rootView field, because bind
   * passes the root view for both.
   */
  @NonNull
  private final ScrollView rootScroll;

  @NonNull
  public final ViewPremiumCreateCodeBinding btnCreateCode;

  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final ViewPremiumOtherAppBinding layoutOtherApp;

  /**
   * A public alias of the root, so callers can reach the scroll view as a field as well as through
   * getRoot.
   */
  @NonNull
  public final ScrollView rootView;

  private FragmentPremiumSettingsBinding(@NonNull ScrollView rootScroll,
      @NonNull ViewPremiumCreateCodeBinding btnCreateCode, @NonNull LinearLayout btnSettings,
      @NonNull ViewPremiumOtherAppBinding layoutOtherApp, @NonNull ScrollView rootView) {
    this.rootScroll = rootScroll;
    this.btnCreateCode = btnCreateCode;
    this.btnSettings = btnSettings;
    this.layoutOtherApp = layoutOtherApp;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static FragmentPremiumSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added manually below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_premium_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = AppResources.id.btnCreateCode;
      View btnCreateCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCode == null) {
        break missingId;
      }
      // btnCreateCode is wrapped in its own binding right after it is found, so the field holds a
      // ViewPremiumCreateCodeBinding, not a view.
      ViewPremiumCreateCodeBinding binding_btnCreateCode = ViewPremiumCreateCodeBinding.bind(btnCreateCode);

      id = AppResources.id.btnSettings;
      LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = AppResources.id.layoutOtherApp;
      View layoutOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherApp == null) {
        break missingId;
      }
      ViewPremiumOtherAppBinding binding_layoutOtherApp = ViewPremiumOtherAppBinding.bind(layoutOtherApp);

      // The root is not looked up as a child but cast directly, so it fills the rootView field. A
      // root that is not a ScrollView throws ClassCastException here.
      ScrollView rootView1 = (ScrollView) rootView;

      return new FragmentPremiumSettingsBinding((ScrollView) rootView, binding_btnCreateCode,
          btnSettings, binding_layoutOtherApp, rootView1);
    }
    // Reached only after a break. id then holds the first unmatched ID, e.g. btnSettings when
    // btnCreateCode was found but btnSettings was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
