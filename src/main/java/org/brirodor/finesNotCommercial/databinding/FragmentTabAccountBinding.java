/*
 * Binds the account tab, a LinearLayout root that holds an action bar, many LinearLayout rows, a
 * CardView, two ConstraintLayouts and several text and image views. inflate loads the layout and
 * passes the root to bind, which checks twenty-two child ids in string order and builds the
 * binding only when all are found. The result is a fixed set of view references that callers read
 * directly from the public fields.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentTabAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; unlike the children, it is not looked up by id but
   * cast from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Most btn-prefixed fields are LinearLayout rows, but btnNotifications is a ConstraintLayout,
   * btnShowQA a FrameLayout and btnTurnOnNotify a TextView; the layout must use these types or
   * subclasses of them, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnCards;

  @NonNull
  public final ConstraintLayout btnNotifications;

  @NonNull
  public final LinearLayout btnOferta;

  @NonNull
  public final LinearLayout btnPayedFines;

  @NonNull
  public final LinearLayout btnPolicy;

  @NonNull
  public final LinearLayout btnPremium;

  @NonNull
  public final LinearLayout btnQuestions;

  @NonNull
  public final LinearLayout btnRate;

  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final FrameLayout btnShowQA;

  @NonNull
  public final LinearLayout btnSupport;

  @NonNull
  public final TextView btnTurnOnNotify;

  @NonNull
  public final LinearLayout btnUserData;

  /**
   * cardView and contraintView are required just like the rows, so a layout change that drops
   * either one makes bind throw for the whole screen.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contraintView;

  @NonNull
  public final ImageView imageView8;

  /**
   * Declared as TextView, so the layout view with this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivMarkCounter;

  @NonNull
  public final ImageView ivSendQuestion;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Takes twenty-three arguments in the same order as the fields, and bind passes them in that
   * order; adding a view means changing the field, this signature, the assignments and the call in
   * bind together.
   */
  private FragmentTabAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull LinearLayout btnCards,
      @NonNull ConstraintLayout btnNotifications, @NonNull LinearLayout btnOferta,
      @NonNull LinearLayout btnPayedFines, @NonNull LinearLayout btnPolicy,
      @NonNull LinearLayout btnPremium, @NonNull LinearLayout btnQuestions,
      @NonNull LinearLayout btnRate, @NonNull LinearLayout btnSettings,
      @NonNull FrameLayout btnShowQA, @NonNull LinearLayout btnSupport,
      @NonNull TextView btnTurnOnNotify, @NonNull LinearLayout btnUserData,
      @NonNull CardView cardView, @NonNull ConstraintLayout contraintView,
      @NonNull ImageView imageView8, @NonNull TextView ivMarkCounter,
      @NonNull ImageView ivSendQuestion, @NonNull TextView textView11, @NonNull TextView textView8,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnCards = btnCards;
    this.btnNotifications = btnNotifications;
    this.btnOferta = btnOferta;
    this.btnPayedFines = btnPayedFines;
    this.btnPolicy = btnPolicy;
    this.btnPremium = btnPremium;
    this.btnQuestions = btnQuestions;
    this.btnRate = btnRate;
    this.btnSettings = btnSettings;
    this.btnShowQA = btnShowQA;
    this.btnSupport = btnSupport;
    this.btnTurnOnNotify = btnTurnOnNotify;
    this.btnUserData = btnUserData;
    this.cardView = cardView;
    this.contraintView = contraintView;
    this.imageView8 = imageView8;
    this.ivMarkCounter = ivMarkCounter;
    this.ivSendQuestion = ivSendQuestion;
    this.textView11 = textView11;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  /**
   * Returns the LinearLayout root itself; since the two-argument inflate never lets the inflater
   * attach, this is the inflated layout and not the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static FragmentTabAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take its layout params from it; if attachToParent is true,
    // the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(AppResources.layout.fragment_tab_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabAccountBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Order matters only for the error, since lookups stop at the first absent id. The ids are
    // checked in sorted string order, so textView11 is checked before textView8, and with both
    // missing the message names textView11.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnCards;
      LinearLayout btnCards = ViewBindings.findChildViewById(rootView, id);
      if (btnCards == null) {
        break missingId;
      }

      id = AppResources.id.btnNotifications;
      ConstraintLayout btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = AppResources.id.btnOferta;
      LinearLayout btnOferta = ViewBindings.findChildViewById(rootView, id);
      if (btnOferta == null) {
        break missingId;
      }

      id = AppResources.id.btnPayedFines;
      LinearLayout btnPayedFines = ViewBindings.findChildViewById(rootView, id);
      if (btnPayedFines == null) {
        break missingId;
      }

      id = AppResources.id.btnPolicy;
      LinearLayout btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = AppResources.id.btnPremium;
      LinearLayout btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = AppResources.id.btnQuestions;
      LinearLayout btnQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestions == null) {
        break missingId;
      }

      id = AppResources.id.btnRate;
      LinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = AppResources.id.btnSettings;
      LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // btnShowQA must be a FrameLayout; the lookup itself does not check the type, and only the
      // assignment's cast does.
      id = AppResources.id.btnShowQA;
      FrameLayout btnShowQA = ViewBindings.findChildViewById(rootView, id);
      if (btnShowQA == null) {
        break missingId;
      }

      id = AppResources.id.btnSupport;
      LinearLayout btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      // Looked up as a TextView, so any TextView subclass, such as a Button, also satisfies this
      // assignment.
      id = AppResources.id.btnTurnOnNotify;
      TextView btnTurnOnNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnNotify == null) {
        break missingId;
      }

      id = AppResources.id.btnUserData;
      LinearLayout btnUserData = ViewBindings.findChildViewById(rootView, id);
      if (btnUserData == null) {
        break missingId;
      }

      id = AppResources.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = AppResources.id.contraintView;
      ConstraintLayout contraintView = ViewBindings.findChildViewById(rootView, id);
      if (contraintView == null) {
        break missingId;
      }

      id = AppResources.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = AppResources.id.ivMarkCounter;
      TextView ivMarkCounter = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkCounter == null) {
        break missingId;
      }

      id = AppResources.id.ivSendQuestion;
      ImageView ivSendQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivSendQuestion == null) {
        break missingId;
      }

      id = AppResources.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = AppResources.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = AppResources.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new FragmentTabAccountBinding((LinearLayout) rootView, actionBar, btnCards,
          btnNotifications, btnOferta, btnPayedFines, btnPolicy, btnPremium, btnQuestions, btnRate,
          btnSettings, btnShowQA, btnSupport, btnTurnOnNotify, btnUserData, cardView, contraintView,
          imageView8, ivMarkCounter, ivSendQuestion, textView11, textView8, textView9);
    }
    // id still holds the last id assigned before the break, so the exception names exactly the
    // first missing view in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
