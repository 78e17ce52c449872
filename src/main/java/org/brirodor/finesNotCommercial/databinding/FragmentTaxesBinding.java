/*
 * Holds typed references to the views of the fragment_taxes layout, so callers do not repeat id
 * lookups. Both inflate methods build the view tree and then call bind. A caller can also pass an
 * already inflated root straight to bind. bind looks up twenty required children by id in a fixed
 * order and stops at the first one it cannot find, throwing an exception that names that id. Only
 * when every lookup succeeds does it create the binding, whose fields never change afterwards. The
 * root must be a LinearLayout, and it is exposed both through getRoot and through the public
 * rootView field.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.EasyPullLayout;
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.TopAndBottomView;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

/**
 * Every field is final and is set once in the private constructor, so a binding always points at
 * the views found when bind ran; a freshly inflated layout needs a new binding.
 */
public final class FragmentTaxesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same LinearLayout here and to the public rootView field,
   * so the two references are identical.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final FrameLayout btnNalogiAction;

  @NonNull
  public final FrameLayout btnPartialPayment;

  @NonNull
  public final NestedScrollView empty;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final ImageView ivTaxesBanner;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout messageLayout;

  /**
   * Not looked up by id: bind passes rootView2, which is the cast root, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EasyPullLayout swiperefresh;

  @NonNull
  public final TopAndBottomView topView;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvNalogiAction;

  @NonNull
  public final TextView tvNalogiTitle;

  @NonNull
  public final TextView tvOfertaAgreement;

  @NonNull
  public final TextView tvPartialPaymentAction;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ActionBarView webviewBar;

  @NonNull
  public final RelativeLayout webviewLayout;

  /**
   * Private, so instances come only from bind, which has already rejected every null view before
   * calling it.
   */
  private FragmentTaxesBinding(@NonNull LinearLayout rootView_, @NonNull ActionBarView actionBar,
      @NonNull FrameLayout btnNalogiAction, @NonNull FrameLayout btnPartialPayment,
      @NonNull NestedScrollView empty, @NonNull ImageView ivEmptyIcon,
      @NonNull ImageView ivTaxesBanner, @NonNull LinearLayout layoutBanner,
      @NonNull RecyclerView list, @NonNull ConstraintLayout messageLayout,
      @NonNull LinearLayout rootView, @NonNull EasyPullLayout swiperefresh,
      @NonNull TopAndBottomView topView, @NonNull TextView tvEmptySubtitle,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvNalogiAction,
      @NonNull TextView tvNalogiTitle, @NonNull TextView tvOfertaAgreement,
      @NonNull TextView tvPartialPaymentAction, @NonNull WebView webview,
      @NonNull ActionBarView webviewBar, @NonNull RelativeLayout webviewLayout) {
    this.rootView_ = rootView_;
    this.actionBar = actionBar;
    this.btnNalogiAction = btnNalogiAction;
    this.btnPartialPayment = btnPartialPayment;
    this.empty = empty;
    this.ivEmptyIcon = ivEmptyIcon;
    this.ivTaxesBanner = ivTaxesBanner;
    this.layoutBanner = layoutBanner;
    this.list = list;
    this.messageLayout = messageLayout;
    this.rootView = rootView;
    this.swiperefresh = swiperefresh;
    this.topView = topView;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvNalogiAction = tvNalogiAction;
    this.tvNalogiTitle = tvNalogiTitle;
    this.tvOfertaAgreement = tvOfertaAgreement;
    this.tvPartialPaymentAction = tvPartialPaymentAction;
    this.webview = webview;
    this.webviewBar = webviewBar;
    this.webviewLayout = webviewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters are not resolved against any container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than the
    // parent; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(AppResources.layout.fragment_taxes, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if a required view is missing, the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentTaxesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check stores the id before its lookup, so after a break the id variable still holds the
    // view that failed. Example: if tvEmptyTitle is absent, the first twelve lookups succeed, id
    // becomes tvEmptyTitle, findChildViewById returns null, and the message names that id.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnNalogiAction;
      FrameLayout btnNalogiAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNalogiAction == null) {
        break missingId;
      }

      id = AppResources.id.btnPartialPayment;
      FrameLayout btnPartialPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPartialPayment == null) {
        break missingId;
      }

      id = AppResources.id.empty;
      NestedScrollView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = AppResources.id.ivEmptyIcon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_taxes_banner;
      ImageView ivTaxesBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTaxesBanner == null) {
        break missingId;
      }

      id = AppResources.id.layoutBanner;
      LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = AppResources.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.id.messageLayout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      // The cast sits partway through the checks: a root that is not a LinearLayout throws
      // ClassCastException here, but only after the nine lookups above have all succeeded;
      // otherwise the missing-view exception comes first.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = AppResources.id.swiperefresh;
      EasyPullLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = AppResources.id.topView;
      TopAndBottomView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = AppResources.id.tvEmptySubtitle;
      TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvNalogiAction;
      TextView tvNalogiAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNalogiAction == null) {
        break missingId;
      }

      id = AppResources.id.tvNalogiTitle;
      TextView tvNalogiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNalogiTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvOfertaAgreement;
      TextView tvOfertaAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvOfertaAgreement == null) {
        break missingId;
      }

      id = AppResources.id.tvPartialPaymentAction;
      TextView tvPartialPaymentAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialPaymentAction == null) {
        break missingId;
      }

      id = AppResources.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = AppResources.id.webview_bar;
      ActionBarView webviewBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewBar == null) {
        break missingId;
      }

      id = AppResources.id.webview_layout;
      RelativeLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the root cast here is the same object
      // as rootView2.
      return new FragmentTaxesBinding((LinearLayout) rootView, actionBar, btnNalogiAction,
          btnPartialPayment, empty, ivEmptyIcon, ivTaxesBanner, layoutBanner, list, messageLayout,
          rootView2, swiperefresh, topView, tvEmptySubtitle, tvEmptyTitle, tvNalogiAction,
          tvNalogiTitle, tvOfertaAgreement, tvPartialPaymentAction, webview, webviewBar,
          webviewLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing required view surfaces as this unchecked NullPointerException, naming the
    // first missing id in check order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
