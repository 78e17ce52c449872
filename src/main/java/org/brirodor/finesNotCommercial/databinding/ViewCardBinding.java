/*
 * Wraps the root of the view_card layout for view binding: inflate creates it from the resource
 * and bind stores it as is, with no child lookups that could fail.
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
 * Holds the view_card layout (a saved card row) included in other layouts; it binds no views
 * beyond its root.
 */
public final class ViewCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params here; attaching waits for the check below.
    View root = inflater.inflate(R.layout.view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardBinding bind(@NonNull View rootView) {
    return new ViewCardBinding(rootView);
  }
}
