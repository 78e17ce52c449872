/*
 * Holds typed references to the views of the fragment_osago_help layout: an action bar, four icon
 * images, three message texts, four title texts and five LinearLayout rows or containers. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up each required
 * child by ID and creates the instance through the private constructor. bind can also be called
 * directly on a root that was inflated elsewhere. All fields are final and set once, so an
 * instance refers to one fixed view tree. A missing child makes bind throw rather than return a
 * partly filled binding.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentOsagoHelpBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final LinearLayout askMyOwnQuestion;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final LinearLayout outdatedInfo;

  @NonNull
  public final LinearLayout questionsContainer;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvMessage3;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final LinearLayout wrongAuto;

  @NonNull
  public final LinearLayout wrongPolicy;

  /**
   * Inflates with no parent, so the root's own layout_ attributes are not turned into
   * LayoutParams; the caller must place the returned root into a hierarchy itself.
   */
  @NonNull
  public static FragmentOsagoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so LayoutInflater can build LayoutParams of the parent's type.
   * attachToRoot stays false so that the call returns the inflated root rather than the parent,
   * and the add is done by hand.
   */
  @NonNull
  public static FragmentOsagoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_osago_help, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so a missing child throws after the
    // attach has happened.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found; it only stores the references.
   */
  private FragmentOsagoHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull LinearLayout askMyOwnQuestion,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3,
      @NonNull ImageView ivIcon4, @NonNull LinearLayout outdatedInfo,
      @NonNull LinearLayout questionsContainer, @NonNull TextView tvMessage1,
      @NonNull TextView tvMessage2, @NonNull TextView tvMessage3, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull LinearLayout wrongAuto, @NonNull LinearLayout wrongPolicy) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.askMyOwnQuestion = askMyOwnQuestion;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.outdatedInfo = outdatedInfo;
    this.questionsContainer = questionsContainer;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.wrongAuto = wrongAuto;
    this.wrongPolicy = wrongPolicy;
  }

  /**
   * Returns a new binding on each call. On failure it throws NullPointerException with the
   * resource name of the first required child that could not be found under rootView.
   */
  @NonNull
  public static FragmentOsagoHelpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the ID whose
    // lookup returned null.
    missingId: {
      // Lookups run in declaration order and stop at the first failure. For example, if both
      // tvTitle2 and wrongAuto were absent, the break at tvTitle2 comes first and only that name
      // is reported.
      id = AppResources.id.actionBar;
      // findChildViewById returns the view typed to the variable's class, so the view with this ID
      // must be an ActionBarView or a subclass of it.
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.askMyOwnQuestion;
      LinearLayout askMyOwnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (askMyOwnQuestion == null) {
        break missingId;
      }

      id = AppResources.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = AppResources.id.ivIcon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = AppResources.id.ivIcon3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = AppResources.id.ivIcon4;
      ImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = AppResources.id.outdatedInfo;
      LinearLayout outdatedInfo = ViewBindings.findChildViewById(rootView, id);
      if (outdatedInfo == null) {
        break missingId;
      }

      id = AppResources.id.questionsContainer;
      LinearLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionsContainer == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage1;
      TextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage3;
      TextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = AppResources.id.wrongAuto;
      LinearLayout wrongAuto = ViewBindings.findChildViewById(rootView, id);
      if (wrongAuto == null) {
        break missingId;
      }

      id = AppResources.id.wrongPolicy;
      LinearLayout wrongPolicy = ViewBindings.findChildViewById(rootView, id);
      if (wrongPolicy == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast requires the root to be a
      // ConstraintLayout; any other root type fails with ClassCastException here.
      return new FragmentOsagoHelpBinding((ConstraintLayout) rootView, actionBar,
          askMyOwnQuestion, ivIcon1, ivIcon2, ivIcon3, ivIcon4, outdatedInfo, questionsContainer,
          tvMessage1, tvMessage2, tvMessage3, tvTitle1, tvTitle2, tvTitle3, tvTitle4, wrongAuto,
          wrongPolicy);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
