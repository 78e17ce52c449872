/*
 * Binds the archived fine detail layout, whose root is a LinearLayout, to one public final field
 * per required view. inflate creates the tree from the layout resource and passes it to bind,
 * which resolves every child by ID in the order written. Only when all of them are found does bind
 * call the private constructor. Two of the children are included sub-layouts: bind wraps them in
 * their own binding classes rather than storing the raw views, so callers reach their inner views
 * through those nested objects. Any child missing from the tree stops binding at that point and
 * raises an exception naming its ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

/**
 * Instances come only from inflate or bind, so every field is set once and is non-null afterwards.
 * Callers read the views straight from the fields and use getRoot to get the LinearLayout to
 * attach or return.
 */
public final class FragmentArchiveFineFsspInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView articleText;

  @NonNull
  public final LinearLayout btnCopyOldProtocol;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final View delim;

  @NonNull
  public final ConstraintLayout fsspDebtSumLayout;

  @NonNull
  public final TextView fsspDebtSumText;

  @NonNull
  public final TextView fsspDebtSumTitle;

  @NonNull
  public final ConstraintLayout fsspFeeSumLayout;

  @NonNull
  public final TextView fsspFeeSumText;

  @NonNull
  public final TextView fsspFeeSumTitle;

  @NonNull
  public final TextView fsspFioText;

  @NonNull
  public final TextView fsspSoiText;

  @NonNull
  public final TextView fsspSoiTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final LinearLayout layoutFineExpireDate;

  @NonNull
  public final LinearLayout layoutFsspSoi;

  /**
   * Holds a nested binding, not a view. The included status layout's inner views are reached
   * through this object, and its root is the view that carries the layoutStatus ID.
   */
  @NonNull
  public final ItemArchiveFineStatusBinding layoutStatus;

  @NonNull
  public final TextView oldFineExpireDateText;

  @NonNull
  public final TextView oldFineExpireDateTitle;

  @NonNull
  public final TextView oldFineProtocolText;

  @NonNull
  public final TextView oldFineProtocolTitle;

  @NonNull
  public final TextView oldFineTitle;

  @NonNull
  public final ImageView oldIc;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceText2;

  @NonNull
  public final TextView protocolDateText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView protocolTitle;

  @NonNull
  public final ImageView reqTypeIcon;

  @NonNull
  public final TextView reqTypeTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout titleLayout1;

  /**
   * Also a nested binding for an included layout. The detail block's inner views are accessed
   * through it, not by looking them up again on this root.
   */
  @NonNull
  public final ViewFineInfoDetailBinding viewFineDetail;

  /**
   * Uses a null parent, so LayoutInflater has no parent to resolve the root's layout_ attributes
   * against. Those attributes take effect only once the view is added to a container that
   * generates fresh params.
   */
  @NonNull
  public static FragmentArchiveFineFsspInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveFineFsspInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, the view is never attached during inflation. The returned
    // root is therefore the layout's own LinearLayout, which bind casts; attaching happens
    // afterwards only if requested, and that path requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_archive_fine_fssp_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so the only way to build an instance is through bind after every lookup has
   * succeeded. Arguments are stored as given, and the two nested bindings arrive already built.
   */
  private FragmentArchiveFineFsspInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull TextView articleText,
      @NonNull LinearLayout btnCopyOldProtocol, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout dateLayout, @NonNull View delim,
      @NonNull ConstraintLayout fsspDebtSumLayout, @NonNull TextView fsspDebtSumText,
      @NonNull TextView fsspDebtSumTitle, @NonNull ConstraintLayout fsspFeeSumLayout,
      @NonNull TextView fsspFeeSumText, @NonNull TextView fsspFeeSumTitle,
      @NonNull TextView fsspFioText, @NonNull TextView fsspSoiText, @NonNull TextView fsspSoiTitle,
      @NonNull ImageView icon, @NonNull ImageView icon1, @NonNull LinearLayout layoutFineExpireDate,
      @NonNull LinearLayout layoutFsspSoi, @NonNull ItemArchiveFineStatusBinding layoutStatus,
      @NonNull TextView oldFineExpireDateText, @NonNull TextView oldFineExpireDateTitle,
      @NonNull TextView oldFineProtocolText, @NonNull TextView oldFineProtocolTitle,
      @NonNull TextView oldFineTitle, @NonNull ImageView oldIc,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceText,
      @NonNull TextView priceText2, @NonNull TextView protocolDateText,
      @NonNull TextView protocolText, @NonNull TextView protocolTitle,
      @NonNull ImageView reqTypeIcon, @NonNull TextView reqTypeTitle,
      @NonNull NestedScrollView scrollView, @NonNull ImageView shareButton,
      @NonNull LinearLayout titleLayout1, @NonNull ViewFineInfoDetailBinding viewFineDetail) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.articleText = articleText;
    this.btnCopyOldProtocol = btnCopyOldProtocol;
    this.contentLayout = contentLayout;
    this.dateLayout = dateLayout;
    this.delim = delim;
    this.fsspDebtSumLayout = fsspDebtSumLayout;
    this.fsspDebtSumText = fsspDebtSumText;
    this.fsspDebtSumTitle = fsspDebtSumTitle;
    this.fsspFeeSumLayout = fsspFeeSumLayout;
    this.fsspFeeSumText = fsspFeeSumText;
    this.fsspFeeSumTitle = fsspFeeSumTitle;
    this.fsspFioText = fsspFioText;
    this.fsspSoiText = fsspSoiText;
    this.fsspSoiTitle = fsspSoiTitle;
    this.icon = icon;
    this.icon1 = icon1;
    this.layoutFineExpireDate = layoutFineExpireDate;
    this.layoutFsspSoi = layoutFsspSoi;
    this.layoutStatus = layoutStatus;
    this.oldFineExpireDateText = oldFineExpireDateText;
    this.oldFineExpireDateTitle = oldFineExpireDateTitle;
    this.oldFineProtocolText = oldFineProtocolText;
    this.oldFineProtocolTitle = oldFineProtocolTitle;
    this.oldFineTitle = oldFineTitle;
    this.oldIc = oldIc;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.priceText2 = priceText2;
    this.protocolDateText = protocolDateText;
    this.protocolText = protocolText;
    this.protocolTitle = protocolTitle;
    this.reqTypeIcon = reqTypeIcon;
    this.reqTypeTitle = reqTypeTitle;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.titleLayout1 = titleLayout1;
    this.viewFineDetail = viewFineDetail;
  }

  @NonNull
  public static FragmentArchiveFineFsspInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null, so the error path can report
    // exactly which view was missing. Lookups run in the order written; if several views are
    // absent, only the first one in that order is named. For example, with both icon and
    // shareButton missing, the message names icon.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.articleText;
      TextView articleText = ViewBindings.findChildViewById(rootView, id);
      if (articleText == null) {
        break missingId;
      }

      id = AppResources.id.btnCopyOldProtocol;
      LinearLayout btnCopyOldProtocol = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyOldProtocol == null) {
        break missingId;
      }

      id = AppResources.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.id.dateLayout;
      ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = AppResources.id.delim;
      View delim = ViewBindings.findChildViewById(rootView, id);
      if (delim == null) {
        break missingId;
      }

      id = AppResources.id.fsspDebtSumLayout;
      ConstraintLayout fsspDebtSumLayout = ViewBindings.findChildViewById(rootView, id);
      if (fsspDebtSumLayout == null) {
        break missingId;
      }

      id = AppResources.id.fsspDebtSumText;
      TextView fsspDebtSumText = ViewBindings.findChildViewById(rootView, id);
      if (fsspDebtSumText == null) {
        break missingId;
      }

      id = AppResources.id.fsspDebtSumTitle;
      TextView fsspDebtSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsspDebtSumTitle == null) {
        break missingId;
      }

      id = AppResources.id.fsspFeeSumLayout;
      ConstraintLayout fsspFeeSumLayout = ViewBindings.findChildViewById(rootView, id);
      if (fsspFeeSumLayout == null) {
        break missingId;
      }

      id = AppResources.id.fsspFeeSumText;
      TextView fsspFeeSumText = ViewBindings.findChildViewById(rootView, id);
      if (fsspFeeSumText == null) {
        break missingId;
      }

      id = AppResources.id.fsspFeeSumTitle;
      TextView fsspFeeSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsspFeeSumTitle == null) {
        break missingId;
      }

      id = AppResources.id.fsspFioText;
      TextView fsspFioText = ViewBindings.findChildViewById(rootView, id);
      if (fsspFioText == null) {
        break missingId;
      }

      id = AppResources.id.fsspSoiText;
      TextView fsspSoiText = ViewBindings.findChildViewById(rootView, id);
      if (fsspSoiText == null) {
        break missingId;
      }

      id = AppResources.id.fsspSoiTitle;
      TextView fsspSoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsspSoiTitle == null) {
        break missingId;
      }

      id = AppResources.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = AppResources.id.layoutFineExpireDate;
      LinearLayout layoutFineExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutFineExpireDate == null) {
        break missingId;
      }

      id = AppResources.id.layoutFsspSoi;
      LinearLayout layoutFsspSoi = ViewBindings.findChildViewById(rootView, id);
      if (layoutFsspSoi == null) {
        break missingId;
      }

      id = AppResources.id.layoutStatus;
      // Looked up as a plain View because only the nested binding needs its concrete type. A null
      // here still breaks out with the layoutStatus ID, before the nested bind ever runs.
      View layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }
      // The nested bind runs on the view that carries the layoutStatus ID, so that view must be
      // the root of the included status layout. Lookups for its own children happen inside that
      // call, not in this method.
      ItemArchiveFineStatusBinding binding_layoutStatus = ItemArchiveFineStatusBinding.bind(layoutStatus);

      id = AppResources.id.oldFineExpireDateText;
      TextView oldFineExpireDateText = ViewBindings.findChildViewById(rootView, id);
      if (oldFineExpireDateText == null) {
        break missingId;
      }

      id = AppResources.id.oldFineExpireDateTitle;
      TextView oldFineExpireDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (oldFineExpireDateTitle == null) {
        break missingId;
      }

      id = AppResources.id.oldFineProtocolText;
      TextView oldFineProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (oldFineProtocolText == null) {
        break missingId;
      }

      id = AppResources.id.oldFineProtocolTitle;
      TextView oldFineProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (oldFineProtocolTitle == null) {
        break missingId;
      }

      id = AppResources.id.oldFineTitle;
      TextView oldFineTitle = ViewBindings.findChildViewById(rootView, id);
      if (oldFineTitle == null) {
        break missingId;
      }

      id = AppResources.id.oldIc;
      ImageView oldIc = ViewBindings.findChildViewById(rootView, id);
      if (oldIc == null) {
        break missingId;
      }

      id = AppResources.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = AppResources.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AppResources.id.priceText2;
      TextView priceText2 = ViewBindings.findChildViewById(rootView, id);
      if (priceText2 == null) {
        break missingId;
      }

      id = AppResources.id.protocolDateText;
      TextView protocolDateText = ViewBindings.findChildViewById(rootView, id);
      if (protocolDateText == null) {
        break missingId;
      }

      id = AppResources.id.protocolText;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = AppResources.id.protocolTitle;
      TextView protocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (protocolTitle == null) {
        break missingId;
      }

      id = AppResources.id.reqTypeIcon;
      ImageView reqTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqTypeIcon == null) {
        break missingId;
      }

      id = AppResources.id.reqTypeTitle;
      TextView reqTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (reqTypeTitle == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = AppResources.id.titleLayout1;
      LinearLayout titleLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout1 == null) {
        break missingId;
      }

      id = AppResources.id.viewFineDetail;
      // Same pattern as layoutStatus: the plain view is found first, so a missing include is
      // reported here with the viewFineDetail ID.
      View viewFineDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewFineDetail == null) {
        break missingId;
      }
      // Wraps the included detail layout only after every preceding view has been found. Because
      // this is the last lookup, a problem inside the nested bind surfaces after all outer checks
      // have passed.
      ViewFineInfoDetailBinding binding_viewFineDetail = ViewFineInfoDetailBinding.bind(viewFineDetail);

      // The cast requires the given root to be a LinearLayout. Binding a view of another type
      // throws ClassCastException even when every child lookup succeeded, so bind must receive the
      // layout's own root, not a parent or wrapper.
      return new FragmentArchiveFineFsspInfoBinding((LinearLayout) rootView, actionBar, articleText,
          btnCopyOldProtocol, contentLayout, dateLayout, delim, fsspDebtSumLayout, fsspDebtSumText,
          fsspDebtSumTitle, fsspFeeSumLayout, fsspFeeSumText, fsspFeeSumTitle, fsspFioText,
          fsspSoiText, fsspSoiTitle, icon, icon1, layoutFineExpireDate, layoutFsspSoi,
          binding_layoutStatus, oldFineExpireDateText, oldFineExpireDateTitle, oldFineProtocolText,
          oldFineProtocolTitle, oldFineTitle, oldIc, priceLayout, priceText, priceText2,
          protocolDateText, protocolText, protocolTitle, reqTypeIcon, reqTypeTitle, scrollView,
          shareButton, titleLayout1, binding_viewFineDetail);
    }
    // Reached only through a break from the labelled block, never after a successful return. For
    // example, if priceText2 is missing, id still holds AppResources.id.priceText2, and the
    // exception message ends with that ID's full resource name as resolved by the view's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
