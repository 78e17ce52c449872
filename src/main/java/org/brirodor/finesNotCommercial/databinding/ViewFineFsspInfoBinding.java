/*
 * Gives typed, non-null references to every view in a fine detail card whose root is a
 * LinearLayout, including two nested layouts that get their own binding objects. inflate creates
 * the root and always passes it to bind. bind looks up each id under the root in field order,
 * stops at the first one absent and throws a NullPointerException naming it. Only bind calls the
 * private constructor, and the nested bindings are built during that same pass. Any exception from
 * the nested bindings propagates out of bind unchanged.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewFineFsspInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button archiveButton;

  @NonNull
  public final TextView articleText;

  @NonNull
  public final LinearLayout btnCopyOldProtocol;

  /**
   * btnCopyProtocol is an ImageView while btnCopyOldProtocol is a LinearLayout, so the two copy
   * controls are different widget classes.
   */
  @NonNull
  public final ImageView btnCopyProtocol;

  /**
   * This is not looked up by id: bind assigns the root itself here, so it is identical to
   * rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout dateLayout;

  /**
   * It is typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View delim;

  @NonNull
  public final TextView finePriceDesc;

  @NonNull
  public final TextView finePriceTitle;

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

  /**
   * icon and icon1 are separate ids, each looked up and required on its own.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final LinearLayout layoutFineExpireDate;

  @NonNull
  public final LinearLayout layoutFsspSoi;

  @NonNull
  public final ConstraintLayout layoutPriceDesc;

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
  public final ImageView priceDescIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView protocolDateText;

  @NonNull
  public final RelativeLayout protocolLayout;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView protocolTitle;

  @NonNull
  public final Button questionButton;

  @NonNull
  public final ImageView reqTypeIcon;

  @NonNull
  public final TextView reqTypeTitle;

  /**
   * shareButton is an ImageView, unlike archiveButton and questionButton, which are Buttons. Its
   * type must match the view in the layout, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout titleLayout1;

  /**
   * Holds whatever ViewFineInfoDetailBinding.bind returns for the view found under the
   * viewFineDetail id.
   */
  @NonNull
  public final ViewFineInfoDetailBinding viewFineDetail;

  /**
   * Holds the binding for the view under the viewPremiumAppeal id, built the same way as
   * viewFineDetail.
   */
  @NonNull
  public final ViewPremiumAppealBinding viewPremiumAppeal;

  @NonNull
  public static ViewFineFsspInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFineFsspInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root, not the parent; attaching
    // happens just after with addView. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_fine_fssp_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is given the inflated root, so its fields come from this layout even when the root was
    // just added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same instance that bind received, cast to LinearLayout.
    return rootView;
  }

  /**
   * The constructor is private, so bind is the only way to create an instance. Parameters follow
   * field order, and each one is stored without checks.
   */
  private ViewFineFsspInfoBinding(@NonNull LinearLayout rootView, @NonNull Button archiveButton,
      @NonNull TextView articleText, @NonNull LinearLayout btnCopyOldProtocol,
      @NonNull ImageView btnCopyProtocol, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout dateLayout, @NonNull View delim, @NonNull TextView finePriceDesc,
      @NonNull TextView finePriceTitle, @NonNull ConstraintLayout fsspDebtSumLayout,
      @NonNull TextView fsspDebtSumText, @NonNull TextView fsspDebtSumTitle,
      @NonNull ConstraintLayout fsspFeeSumLayout, @NonNull TextView fsspFeeSumText,
      @NonNull TextView fsspFeeSumTitle, @NonNull TextView fsspFioText,
      @NonNull TextView fsspSoiText, @NonNull TextView fsspSoiTitle, @NonNull ImageView icon,
      @NonNull ImageView icon1, @NonNull LinearLayout layoutFineExpireDate,
      @NonNull LinearLayout layoutFsspSoi, @NonNull ConstraintLayout layoutPriceDesc,
      @NonNull TextView oldFineExpireDateText, @NonNull TextView oldFineExpireDateTitle,
      @NonNull TextView oldFineProtocolText, @NonNull TextView oldFineProtocolTitle,
      @NonNull TextView oldFineTitle, @NonNull ImageView oldIc, @NonNull ImageView priceDescIcon,
      @NonNull TextView priceText, @NonNull TextView protocolDateText,
      @NonNull RelativeLayout protocolLayout, @NonNull TextView protocolText,
      @NonNull TextView protocolTitle, @NonNull Button questionButton,
      @NonNull ImageView reqTypeIcon, @NonNull TextView reqTypeTitle,
      @NonNull ImageView shareButton, @NonNull LinearLayout titleLayout1,
      @NonNull ViewFineInfoDetailBinding viewFineDetail,
      @NonNull ViewPremiumAppealBinding viewPremiumAppeal) {
    this.rootView = rootView;
    this.archiveButton = archiveButton;
    this.articleText = articleText;
    this.btnCopyOldProtocol = btnCopyOldProtocol;
    this.btnCopyProtocol = btnCopyProtocol;
    this.contentLayout = contentLayout;
    this.dateLayout = dateLayout;
    this.delim = delim;
    this.finePriceDesc = finePriceDesc;
    this.finePriceTitle = finePriceTitle;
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
    this.layoutPriceDesc = layoutPriceDesc;
    this.oldFineExpireDateText = oldFineExpireDateText;
    this.oldFineExpireDateTitle = oldFineExpireDateTitle;
    this.oldFineProtocolText = oldFineProtocolText;
    this.oldFineProtocolTitle = oldFineProtocolTitle;
    this.oldFineTitle = oldFineTitle;
    this.oldIc = oldIc;
    this.priceDescIcon = priceDescIcon;
    this.priceText = priceText;
    this.protocolDateText = protocolDateText;
    this.protocolLayout = protocolLayout;
    this.protocolText = protocolText;
    this.protocolTitle = protocolTitle;
    this.questionButton = questionButton;
    this.reqTypeIcon = reqTypeIcon;
    this.reqTypeTitle = reqTypeTitle;
    this.shareButton = shareButton;
    this.titleLayout1 = titleLayout1;
    this.viewFineDetail = viewFineDetail;
    this.viewPremiumAppeal = viewPremiumAppeal;
  }

  /**
   * Also accepts a root that was inflated elsewhere, as long as it is a LinearLayout holding every
   * required id.
   */
  @NonNull
  public static ViewFineFsspInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, starting with archiveButton. findChildViewById returns null
      // when no view under the root has this id, which sends control past the block.
      id = AppResources.id.archiveButton;
      // The generic result is cast to Button at this assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      Button archiveButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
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

      id = AppResources.id.btnCopyProtocol;
      ImageView btnCopyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyProtocol == null) {
        break missingId;
      }

      // Casting the root rather than searching throws ClassCastException unless the root is a
      // LinearLayout. id is not updated because nothing can be missing here.
      LinearLayout contentLayout = (LinearLayout) rootView;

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

      id = AppResources.id.finePriceDesc;
      TextView finePriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (finePriceDesc == null) {
        break missingId;
      }

      id = AppResources.id.finePriceTitle;
      TextView finePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (finePriceTitle == null) {
        break missingId;
      }

      // The debt and fee blocks each require a layout, a text and a title view; missing any one of
      // the six stops bind at that id.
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

      // Example: if layoutFineExpireDate and shareButton are both absent, the block breaks here
      // first, so id names layoutFineExpireDate and shareButton is never looked up.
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

      id = AppResources.id.layoutPriceDesc;
      ConstraintLayout layoutPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceDesc == null) {
        break missingId;
      }

      // The old-fine views from here through oldIc are required too; this method has no optional
      // lookup.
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

      // If any earlier old-fine id was missing, bind has already left the block and this lookup
      // does not run.
      id = AppResources.id.oldIc;
      ImageView oldIc = ViewBindings.findChildViewById(rootView, id);
      if (oldIc == null) {
        break missingId;
      }

      id = AppResources.id.priceDescIcon;
      ImageView priceDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceDescIcon == null) {
        break missingId;
      }

      // priceText, finePriceTitle and finePriceDesc are TextViews with distinct ids; each check
      // only confirms presence, not content.
      id = AppResources.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AppResources.id.protocolDateText;
      TextView protocolDateText = ViewBindings.findChildViewById(rootView, id);
      if (protocolDateText == null) {
        break missingId;
      }

      // protocolLayout is a RelativeLayout while sibling containers are LinearLayout or
      // ConstraintLayout; each lookup casts to its own field's declared class.
      id = AppResources.id.protocolLayout;
      RelativeLayout protocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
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

      id = AppResources.id.questionButton;
      Button questionButton = ViewBindings.findChildViewById(rootView, id);
      if (questionButton == null) {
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

      id = AppResources.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // titleLayout1 is required like the rest, and the 1 is part of the id that must match the
      // layout.
      id = AppResources.id.titleLayout1;
      LinearLayout titleLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout1 == null) {
        break missingId;
      }

      id = AppResources.id.viewFineDetail;
      // The include is found as a plain View first, so a missing one is reported with the
      // viewFineDetail id before the nested binding is attempted.
      View viewFineDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewFineDetail == null) {
        break missingId;
      }
      // This delegates to the nested binding's bind. If that call throws, the exception leaves
      // bind directly, skipping the lookups below and the missing-id message.
      ViewFineInfoDetailBinding binding_viewFineDetail = ViewFineInfoDetailBinding.bind(viewFineDetail);

      id = AppResources.id.viewPremiumAppeal;
      // Same pattern as viewFineDetail: presence is checked by id, then the view is bound by
      // ViewPremiumAppealBinding.
      View viewPremiumAppeal = ViewBindings.findChildViewById(rootView, id);
      if (viewPremiumAppeal == null) {
        break missingId;
      }
      // This is the final check, so reaching the return means each lookup above found a view.
      ViewPremiumAppealBinding binding_viewPremiumAppeal = ViewPremiumAppealBinding.bind(viewPremiumAppeal);

      // Arguments must stay in the constructor's parameter order. Many share a type, so swapping
      // two TextViews, for instance, would still compile but bind the wrong view.
      return new ViewFineFsspInfoBinding((LinearLayout) rootView, archiveButton, articleText,
          btnCopyOldProtocol, btnCopyProtocol, contentLayout, dateLayout, delim, finePriceDesc,
          finePriceTitle, fsspDebtSumLayout, fsspDebtSumText, fsspDebtSumTitle, fsspFeeSumLayout,
          fsspFeeSumText, fsspFeeSumTitle, fsspFioText, fsspSoiText, fsspSoiTitle, icon, icon1,
          layoutFineExpireDate, layoutFsspSoi, layoutPriceDesc, oldFineExpireDateText,
          oldFineExpireDateTitle, oldFineProtocolText, oldFineProtocolTitle, oldFineTitle, oldIc,
          priceDescIcon, priceText, protocolDateText, protocolLayout, protocolText, protocolTitle,
          questionButton, reqTypeIcon, reqTypeTitle, shareButton, titleLayout1,
          binding_viewFineDetail, binding_viewPremiumAppeal);
    }
    // Converts the numeric id to its resource name in package:type/entry form, for example ending
    // in id/delim when delim was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, so callers of bind or inflate never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
