/*
 * Binds the views of the autopay card-deletion layout into typed final fields, so callers reach
 * the action bar, card spinner, the two titles, the delete button and the requisites list without
 * repeated lookups. Both inflate overloads build the layout and then hand the new root to bind.
 * bind can also be called directly on a tree that is already inflated. The private constructor
 * runs only once bind has found all six child views. A binding holds plain view references and no
 * other state.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAutopayDeleteCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Spinner cardSpinner;

  @NonNull
  public final TextView cardsTitleText;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout reqsList;

  @NonNull
  public final TextView reqsTitleText;

  private FragmentAutopayDeleteCardBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull Spinner cardSpinner,
      @NonNull TextView cardsTitleText, @NonNull Button deleteButton,
      @NonNull LinearLayout reqsList, @NonNull TextView reqsTitleText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cardSpinner = cardSpinner;
    this.cardsTitleText = cardsTitleText;
    this.deleteButton = deleteButton;
    this.reqsList = reqsList;
    this.reqsTitleText = reqsTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopayDeleteCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the inflater has nothing to derive layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutopayDeleteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, which is what bind needs. The parent only supplies layout params here; attaching is
    // done by hand below.
    View root = inflater.inflate(AppResources.layout.fragment_autopay_delete_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopayDeleteCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block while id still holds that view's id. The
    // exception below therefore names the first missing view in field order. For example, if
    // cardSpinner is absent, id equals AppResources.id.cardSpinner at the break.
    missingId: {
      id = AppResources.id.actionBar;
      // findChildViewById searches the children of rootView, so a matching id on rootView itself
      // does not count.
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.cardSpinner;
      Spinner cardSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardSpinner == null) {
        break missingId;
      }

      id = AppResources.id.cardsTitleText;
      TextView cardsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardsTitleText == null) {
        break missingId;
      }

      id = AppResources.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = AppResources.id.reqsList;
      LinearLayout reqsList = ViewBindings.findChildViewById(rootView, id);
      if (reqsList == null) {
        break missingId;
      }

      id = AppResources.id.reqsTitleText;
      TextView reqsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (reqsTitleText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentAutopayDeleteCardBinding((LinearLayout) rootView, actionBar, cardSpinner,
          cardsTitleText, deleteButton, reqsList, reqsTitleText);
    }
    // Turns the numeric id back into its full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
