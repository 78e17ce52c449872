/*
 * Binds the fragment_osago_wrong_auto layout: a ConstraintLayout root with an action bar, a
 * LinearLayout that serves as the delete control, and two texts. Either inflate overload creates
 * the tree and passes its root to bind. bind can also be called on a root inflated elsewhere. It
 * resolves the four children in order and stops at the first one that is absent.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentOsagoWrongAutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * The delete control is typed as a LinearLayout, so callers attach click handling to the
   * container rather than to a Button.
   */
  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final TextView topText;

  @NonNull
  public static FragmentOsagoWrongAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutParams come from parent, while attachToRoot false keeps the inflated root as the return
   * value. If attachToParent is true, parent must be non-null, and the root is added before bind
   * can fail.
   */
  @NonNull
  public static FragmentOsagoWrongAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_osago_wrong_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so every instance comes from bind with all four children already confirmed non-null.
   */
  private FragmentOsagoWrongAutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull LinearLayout deleteButton,
      @NonNull TextView explanationText, @NonNull TextView topText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.deleteButton = deleteButton;
    this.explanationText = explanationText;
    this.topText = topText;
  }

  @NonNull
  public static FragmentOsagoWrongAutoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // Lookups go actionBar, deleteButton, explanationText, topText. For example, with
    // explanationText and topText both missing, only explanationText is named in the exception.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.deleteButton;
      // A view with this ID of any type other than LinearLayout or a subclass fails with a cast
      // error here rather than a null.
      LinearLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = AppResources.id.explanationText;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = AppResources.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout for the cast
      // to pass.
      return new FragmentOsagoWrongAutoBinding((ConstraintLayout) rootView, actionBar, deleteButton,
          explanationText, topText);
    }
    // The resource name of the last ID assigned before the break forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
