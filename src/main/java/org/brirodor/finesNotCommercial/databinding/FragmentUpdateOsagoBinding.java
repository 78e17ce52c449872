/*
 * Binds the fragment_update_osago layout, whose root is a NestedScrollView, to twelve typed child
 * views. These are three CustomInputTopErrorLayout inputs, a horizontal suggestions scroller,
 * several text views, a plain spacer view and an add button. Both inflate methods create the view
 * tree and end in bind. bind checks the twelve ids in the order the fields are declared. It stops
 * at the first missing id and throws NullPointerException naming it; otherwise it returns a
 * binding whose final fields never change.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputTopErrorLayout;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentUpdateOsagoBinding implements ViewBinding {
  /**
   * Not found by id: this is the view handed to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button addButton;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View bottomSpace;

  /**
   * Three fields share this type, and each is bound to its own id.
   */
  @NonNull
  public final CustomInputTopErrorLayout layoutEndDate;

  @NonNull
  public final CustomInputTopErrorLayout layoutInsuranceCompany;

  @NonNull
  public final CustomInputTopErrorLayout layoutStartDate;

  @NonNull
  public final HorizontalScrollView scrollSuggestions;

  @NonNull
  public final TextView tvAutoNumber;

  @NonNull
  public final TextView tvStartDateHint;

  /**
   * Holds a LinearLayout, not a TextView, so TextView methods such as setText are not available on
   * it.
   */
  @NonNull
  public final LinearLayout tvSubtitle;

  @NonNull
  public final TextView tvSuggestions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private FragmentUpdateOsagoBinding(@NonNull NestedScrollView rootView,
      @NonNull ActionBarView actionBar, @NonNull Button addButton, @NonNull View bottomSpace,
      @NonNull CustomInputTopErrorLayout layoutEndDate,
      @NonNull CustomInputTopErrorLayout layoutInsuranceCompany,
      @NonNull CustomInputTopErrorLayout layoutStartDate,
      @NonNull HorizontalScrollView scrollSuggestions, @NonNull TextView tvAutoNumber,
      @NonNull TextView tvStartDateHint, @NonNull LinearLayout tvSubtitle,
      @NonNull TextView tvSuggestions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.addButton = addButton;
    this.bottomSpace = bottomSpace;
    this.layoutEndDate = layoutEndDate;
    this.layoutInsuranceCompany = layoutInsuranceCompany;
    this.layoutStartDate = layoutStartDate;
    this.scrollSuggestions = scrollSuggestions;
    this.tvAutoNumber = tvAutoNumber;
    this.tvStartDateHint = tvStartDateHint;
    this.tvSubtitle = tvSubtitle;
    this.tvSuggestions = tvSuggestions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout parameters resolved from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentUpdateOsagoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateOsagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated layout root is returned even when a parent is given.
    View root = inflater.inflate(AppResources.layout.fragment_update_osago, parent, false);
    // A true flag with a null parent fails here, because addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been attached to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateOsagoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if layoutStartDate is missing, actionBar through layoutInsuranceCompany are found,
    // id becomes layoutStartDate, the lookup returns null, and the break carries that id to the
    // exception below.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = AppResources.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = AppResources.id.layoutEndDate;
      CustomInputTopErrorLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndDate == null) {
        break missingId;
      }

      id = AppResources.id.layoutInsuranceCompany;
      CustomInputTopErrorLayout layoutInsuranceCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsuranceCompany == null) {
        break missingId;
      }

      id = AppResources.id.layoutStartDate;
      CustomInputTopErrorLayout layoutStartDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartDate == null) {
        break missingId;
      }

      id = AppResources.id.scrollSuggestions;
      HorizontalScrollView scrollSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (scrollSuggestions == null) {
        break missingId;
      }

      id = AppResources.id.tvAutoNumber;
      TextView tvAutoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoNumber == null) {
        break missingId;
      }

      id = AppResources.id.tvStartDateHint;
      TextView tvStartDateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateHint == null) {
        break missingId;
      }

      id = AppResources.id.tvSubtitle;
      LinearLayout tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tvSuggestions;
      TextView tvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestions == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a NestedScrollView; that can only
      // happen after all twelve lookups have succeeded.
      return new FragmentUpdateOsagoBinding((NestedScrollView) rootView, actionBar, addButton,
          bottomSpace, layoutEndDate, layoutInsuranceCompany, layoutStartDate, scrollSuggestions,
          tvAutoNumber, tvStartDateHint, tvSubtitle, tvSuggestions, tvTitle);
    }
    // getResourceName turns the numeric id from the failed check into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
