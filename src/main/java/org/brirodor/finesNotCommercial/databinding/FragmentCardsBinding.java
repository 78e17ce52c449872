/*
 * Binds the cards screen layout: an action bar, a title text and a RecyclerView list, all
 * required. The inflate overloads end in bind, which checks the three views in order. bind builds
 * the binding only when all three are found, and otherwise throws a NullPointerException naming
 * the missing ID.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView cardsTitleText;

  @NonNull
  public final RecyclerView list;

  /**
   * The constructor is private, so a binding only exists after bind has found all three views.
   */
  private FragmentCardsBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull TextView cardsTitleText, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cardsTitleText = cardsTitleText;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching it through addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that view's ID. Checks run in order, so
    // actionBar is reported before cardsTitleText or list.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.cardsTitleText;
      TextView cardsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardsTitleText == null) {
        break missingId;
      }

      id = AppResources.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentCardsBinding((LinearLayout) rootView, actionBar, cardsTitleText, list);
    }
    // Example: if list is absent, id equals AppResources.id.list when the block exits, and that
    // ID's full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
