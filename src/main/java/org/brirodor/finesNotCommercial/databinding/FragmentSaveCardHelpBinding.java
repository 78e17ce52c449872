/*
 * Binds the fragment_save_card_help layout: a LinearLayout root with an action bar and a card
 * section found under the viewCard id. bind finds both and wraps the card view in its own
 * ViewAutopayCardBinding. It keeps that nested binding instead of the raw view, so callers reach
 * the card through viewCard.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentSaveCardHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Built by passing the view found under the viewCard id to ViewAutopayCardBinding.bind.
   */
  @NonNull
  public final ViewAutopayCardBinding viewCard;

  @NonNull
  public static FragmentSaveCardHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveCardHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_save_card_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveCardHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.viewCard;
      // Looked up as a plain View because only its presence is checked here; it is handed to the
      // nested binding on the next step.
      View viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }
      // Runs only after the null check, so it always receives a found view. Any failure inside it
      // comes from that class's own bind, not from this block's error path.
      ViewAutopayCardBinding viewCardBinding = ViewAutopayCardBinding.bind(viewCard);

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSaveCardHelpBinding((LinearLayout) rootView, actionBar, viewCardBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentSaveCardHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull ViewAutopayCardBinding viewCard) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
