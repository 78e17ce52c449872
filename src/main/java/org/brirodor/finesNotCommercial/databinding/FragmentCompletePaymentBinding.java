/*
 * Binds the root of the payment-completion layout to its single Compose host child. inflate builds
 * the view tree and hands it to bind. bind returns an instance only when a child with id
 * composeView exists below the root, and throws otherwise.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentCompletePaymentBinding implements ViewBinding {
  /**
   * Unlike the other pay binding, the root is kept only in this private field and reached through
   * getRoot, with no public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentCompletePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_complete_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletePaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout names the child composeView, not compose_view as in the other pay layout, so
      // the two bindings look up different resource ids.
      id = AppResources.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and any other type throws ClassCastException here.
      return new FragmentCompletePaymentBinding((ConstraintLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
