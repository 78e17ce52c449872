/*
 * Binds the taxes tab layout, inflated from AppResources.layout.fragment_tab_taxes, whose only
 * required child is a FrameLayout with id content. bind throws a NullPointerException naming that
 * id's resource when the child is absent. Otherwise it casts the root to ConstraintLayout and
 * stores it both as root and as rootView.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

@SuppressWarnings("ALL")
public final class FragmentTabTaxesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ConstraintLayout rootView;

  private FragmentTabTaxesBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout content,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.content = content;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTabTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, so with a null
    // parent the flag must be false.
    View root = inflater.inflate(AppResources.layout.fragment_tab_taxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabTaxesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = AppResources.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout; this runs only
      // after content was found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new FragmentTabTaxesBinding((ConstraintLayout) rootView, content, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
