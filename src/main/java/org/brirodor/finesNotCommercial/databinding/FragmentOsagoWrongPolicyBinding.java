/*
 * Binds the fragment_osago_wrong_policy layout: a ConstraintLayout root with an action bar, a
 * Button for deletion, and two texts. The structure matches the wrong-auto binding except that the
 * delete control is a Button. inflate builds the tree and calls bind, which checks the four
 * children in order. bind either returns a fixed-reference instance or throws naming the first
 * missing ID.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentOsagoWrongPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Typed as Button, so the view under the deleteButton ID in this layout must be a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final TextView topText;

  @NonNull
  public static FragmentOsagoWrongPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true. The root is attached before bind
   * runs, and bind may still throw afterwards.
   */
  @NonNull
  public static FragmentOsagoWrongPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_osago_wrong_policy, parent, false);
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
   * Private, so instances are created only in bind once every child has been found.
   */
  private FragmentOsagoWrongPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull Button deleteButton,
      @NonNull TextView explanationText, @NonNull TextView topText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.deleteButton = deleteButton;
    this.explanationText = explanationText;
    this.topText = topText;
  }

  @NonNull
  public static FragmentOsagoWrongPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // Children are checked as actionBar, deleteButton, explanationText, topText. For example, if
    // only topText is missing, the first three succeed and topText's name is reported.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.deleteButton;
      // If the view with this ID is some other widget, assigning it to a Button fails with
      // ClassCastException instead of the null path.
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentOsagoWrongPolicyBinding((ConstraintLayout) rootView, actionBar,
          deleteButton, explanationText, topText);
    }
    // getResourceName converts the stored ID into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
