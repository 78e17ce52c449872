/*
 * Binds the views of the profile tab layout to typed fields so callers can reach them without
 * doing their own id lookups. inflate builds the view tree from
 * AppResources.layout.fragment_tab_profile and hands its root to bind. bind looks up thirty-five
 * required children by id, in constructor order, and stops at the first one missing by throwing a
 * NullPointerException that names that id's resource. Only when every child is found and the root
 * casts to LinearLayout does bind call the private constructor. An instance holds references to
 * those views and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

/**
 * Implementing ViewBinding lets code that only knows the interface get the root through getRoot.
 * The class is final and its constructor private, so bind is the only place an instance is made.
 */
@SuppressWarnings("ALL")
public final class FragmentTabProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind stores this same LinearLayout here and
   * in rootView.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Each public field below is set once in the constructor from the view bind found under the
   * matching id, for example btnCards from AppResources.id.btnCards and llError from
   * AppResources.id.ll_error. Callers can read the fields directly.
   */
  @NonNull
  public final ActionBarView actionBar;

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

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contraintView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView ivMarkCounter;

  @NonNull
  public final ImageView ivSendQuestion;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llExpired;

  @NonNull
  public final LinearLayout llImport;

  @NonNull
  public final LinearLayout llNoAuto;

  @NonNull
  public final LinearLayout llNoDriverLicense;

  @NonNull
  public final LinearLayout llNoInn;

  @NonNull
  public final LinearLayout llNotFound;

  /**
   * Not found by id: bind fills this with the root view itself, cast to LinearLayout, so it is the
   * same object as root but publicly reachable.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvImportStatus;

  @NonNull
  public final TextView tvNoAutoStatus;

  @NonNull
  public final TextView tvNoDriverLicenseStatus;

  @NonNull
  public final TextView tvNoInnStatus;

  @NonNull
  public final TextView tvNotFoundStatus;

  /**
   * Takes views that bind has already resolved and only stores them. The argument list in bind
   * must keep this parameter order, because many parameters share a type and a swapped pair would
   * still compile while binding the wrong views.
   */
  private FragmentTabProfileBinding(@NonNull LinearLayout root, @NonNull ActionBarView actionBar,
      @NonNull LinearLayout btnCards, @NonNull ConstraintLayout btnNotifications,
      @NonNull LinearLayout btnOferta, @NonNull LinearLayout btnPayedFines,
      @NonNull LinearLayout btnPolicy, @NonNull LinearLayout btnPremium,
      @NonNull LinearLayout btnRate, @NonNull LinearLayout btnSettings,
      @NonNull FrameLayout btnShowQA, @NonNull LinearLayout btnSupport,
      @NonNull TextView btnTurnOnNotify, @NonNull LinearLayout btnUserData,
      @NonNull CardView cardView, @NonNull ConstraintLayout contraintView,
      @NonNull ImageView imageView8, @NonNull TextView ivMarkCounter,
      @NonNull ImageView ivSendQuestion, @NonNull RecyclerView list, @NonNull LinearLayout llError,
      @NonNull LinearLayout llExpired, @NonNull LinearLayout llImport,
      @NonNull LinearLayout llNoAuto, @NonNull LinearLayout llNoDriverLicense,
      @NonNull LinearLayout llNoInn, @NonNull LinearLayout llNotFound,
      @NonNull LinearLayout rootView, @NonNull TextView textView11, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView tvExpired, @NonNull TextView tvImportStatus,
      @NonNull TextView tvNoAutoStatus, @NonNull TextView tvNoDriverLicenseStatus,
      @NonNull TextView tvNoInnStatus, @NonNull TextView tvNotFoundStatus) {
    this.root = root;
    this.actionBar = actionBar;
    this.btnCards = btnCards;
    this.btnNotifications = btnNotifications;
    this.btnOferta = btnOferta;
    this.btnPayedFines = btnPayedFines;
    this.btnPolicy = btnPolicy;
    this.btnPremium = btnPremium;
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
    this.list = list;
    this.llError = llError;
    this.llExpired = llExpired;
    this.llImport = llImport;
    this.llNoAuto = llNoAuto;
    this.llNoDriverLicense = llNoDriverLicense;
    this.llNoInn = llNoInn;
    this.llNotFound = llNotFound;
    this.rootView = rootView;
    this.textView11 = textView11;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvExpired = tvExpired;
    this.tvImportStatus = tvImportStatus;
    this.tvNoAutoStatus = tvNoAutoStatus;
    this.tvNoDriverLicenseStatus = tvNoDriverLicenseStatus;
    this.tvNoInnStatus = tvNoInnStatus;
    this.tvNotFoundStatus = tvNotFoundStatus;
  }

  /**
   * Returns the LinearLayout the layout was inflated into. After inflate with attachToParent true,
   * this view is already a child of that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached. The caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentTabProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. Passing false keeps
    // the inflater from attaching, so it returns the layout root rather than parent, and bind
    // receives the LinearLayout it casts.
    View root = inflater.inflate(AppResources.layout.fragment_tab_profile, parent, false);
    // Attaching happens here instead, so attachToParent true requires a non-null parent; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // A required child missing from the inflated tree makes bind throw, so this method either
    // returns a complete binding or fails.
    return bind(root);
  }

  /**
   * Works on any already inflated view, but rootView must be this layout's LinearLayout root, or
   * the cast further down throws ClassCastException.
   */
  @NonNull
  public static FragmentTabProfileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the id of the
    // view that was not found. Views are checked in constructor order, and only the first missing
    // one is reported.
    missingId: {
      id = AppResources.id.actionBar;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Its generic return type lets the result be assigned to ActionBarView without a cast.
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

      id = AppResources.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // From here the resource ids use underscores, such as ll_error, while the matching fields
      // are camel case, such as llError.
      id = AppResources.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = AppResources.id.ll_expired;
      LinearLayout llExpired = ViewBindings.findChildViewById(rootView, id);
      if (llExpired == null) {
        break missingId;
      }

      id = AppResources.id.ll_import;
      LinearLayout llImport = ViewBindings.findChildViewById(rootView, id);
      if (llImport == null) {
        break missingId;
      }

      id = AppResources.id.ll_no_auto;
      LinearLayout llNoAuto = ViewBindings.findChildViewById(rootView, id);
      if (llNoAuto == null) {
        break missingId;
      }

      id = AppResources.id.ll_no_driver_license;
      LinearLayout llNoDriverLicense = ViewBindings.findChildViewById(rootView, id);
      if (llNoDriverLicense == null) {
        break missingId;
      }

      id = AppResources.id.ll_no_inn;
      LinearLayout llNoInn = ViewBindings.findChildViewById(rootView, id);
      if (llNoInn == null) {
        break missingId;
      }

      id = AppResources.id.ll_not_found;
      LinearLayout llNotFound = ViewBindings.findChildViewById(rootView, id);
      if (llNotFound == null) {
        break missingId;
      }

      // This cast sits among the lookups at the position rootView takes in the constructor, so a
      // wrong root type is reported only after all earlier children were found. For example, a
      // missing ll_not_found throws NullPointerException before this cast runs.
      LinearLayout rootView_ = (LinearLayout) rootView;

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

      id = AppResources.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = AppResources.id.tv_import_status;
      TextView tvImportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvImportStatus == null) {
        break missingId;
      }

      id = AppResources.id.tv_no_auto_status;
      TextView tvNoAutoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAutoStatus == null) {
        break missingId;
      }

      id = AppResources.id.tv_no_driver_license_status;
      TextView tvNoDriverLicenseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDriverLicenseStatus == null) {
        break missingId;
      }

      id = AppResources.id.tv_no_inn_status;
      TextView tvNoInnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInnStatus == null) {
        break missingId;
      }

      id = AppResources.id.tv_not_found_status;
      TextView tvNotFoundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundStatus == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. rootView is cast again for root, so root
      // and rootView_ are the same object.
      return new FragmentTabProfileBinding((LinearLayout) rootView, actionBar, btnCards,
          btnNotifications, btnOferta, btnPayedFines, btnPolicy, btnPremium, btnRate, btnSettings,
          btnShowQA, btnSupport, btnTurnOnNotify, btnUserData, cardView, contraintView, imageView8,
          ivMarkCounter, ivSendQuestion, list, llError, llExpired, llImport, llNoAuto,
          llNoDriverLicense, llNoInn, llNotFound, rootView_, textView11, textView8, textView9,
          tvExpired, tvImportStatus, tvNoAutoStatus, tvNoDriverLicenseStatus, tvNoInnStatus,
          tvNotFoundStatus);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of printing a number. It throws Resources.NotFoundException if the id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // If fragment_tab_profile lacks the view with id tv_expired, for example, the message ends
    // with that id's full resource name, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
