/*
 * Wraps the item_pay_complete_tax_divider layout. Its binding holds only its FrameLayout root,
 * because bind looks up no child views. inflate creates the view and hands it to bind.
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

public final class ItemPayCompleteTaxDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public static ItemPayCompleteTaxDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayCompleteTaxDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // still returning the root. Attaching then happens below, only when asked.
    View root = inflater.inflate(AppResources.layout.item_pay_complete_tax_divider, parent, false);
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

  private ItemPayCompleteTaxDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemPayCompleteTaxDividerBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check fails early with a named
    // exception before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPayCompleteTaxDividerBinding((FrameLayout) rootView);
  }
}
