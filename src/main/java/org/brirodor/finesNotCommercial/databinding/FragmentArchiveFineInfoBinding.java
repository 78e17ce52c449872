/*
 * Holds typed references to the views of the archived fine details screen, so callers do not
 * repeat view lookups. inflate builds the layout and hands its root to bind; bind can also be
 * called on a root that was inflated elsewhere. bind finds each required child by ID and wraps two
 * of those children in their own binding objects. Only after every lookup succeeds does it call
 * the private constructor, so a built instance has every field set. The fields are final and set
 * once, so they keep the views found at bind time.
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

public final class FragmentArchiveFineInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout; bind
   * casts the given root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView articleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final ImageView icon;

  /**
   * Holds a nested binding built from the child with ID layoutStatus rather than the view itself,
   * so that child's own views are reached through this object.
   */
  @NonNull
  public final ItemArchiveFineStatusBinding layoutStatus;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ConstraintLayout priceMainLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceText2;

  @NonNull
  public final TextView protocolDateText;

  @NonNull
  public final ImageView reqTypeIcon;

  @NonNull
  public final TextView reqTypeTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView shareButton;

  /**
   * Also a nested binding, built from the child with ID viewFineDetail in the same way as
   * layoutStatus.
   */
  @NonNull
  public final ViewFineInfoDetailBinding viewFineDetail;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; each argument
   * is stored in the field of the same name.
   */
  private FragmentArchiveFineInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull TextView articleText,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout dateLayout,
      @NonNull ImageView icon, @NonNull ItemArchiveFineStatusBinding layoutStatus,
      @NonNull LinearLayout priceLayout, @NonNull ConstraintLayout priceMainLayout,
      @NonNull TextView priceText, @NonNull TextView priceText2, @NonNull TextView protocolDateText,
      @NonNull ImageView reqTypeIcon, @NonNull TextView reqTypeTitle,
      @NonNull NestedScrollView scrollView, @NonNull ImageView shareButton,
      @NonNull ViewFineInfoDetailBinding viewFineDetail) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.articleText = articleText;
    this.contentLayout = contentLayout;
    this.dateLayout = dateLayout;
    this.icon = icon;
    this.layoutStatus = layoutStatus;
    this.priceLayout = priceLayout;
    this.priceMainLayout = priceMainLayout;
    this.priceText = priceText;
    this.priceText2 = priceText2;
    this.protocolDateText = protocolDateText;
    this.reqTypeIcon = reqTypeIcon;
    this.reqTypeTitle = reqTypeTitle;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.viewFineDetail = viewFineDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout params cannot be resolved against a container, and
   * the caller attaches the view itself.
   */
  @NonNull
  public static FragmentArchiveFineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveFineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to LayoutInflater as false, because with true it would
    // return the parent instead of the inflated root, and bind needs the root. The parent is still
    // passed so that the root's layout params are built for that container.
    View root = inflater.inflate(AppResources.layout.fragment_archive_fine_info, parent, false);
    // Attaching is done by hand after inflation; addView is called on parent directly, so parent
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveFineInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails the break leaves id holding exactly that
    // view's ID.
    int id;
    // A missing view breaks out of this labeled block to the throw below, while success returns
    // from inside it. Lookups run in the order shown, so if both actionBar and priceText are
    // missing, only actionBar is reported.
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

      id = AppResources.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.id.layoutStatus;
      // Fetched as a plain View because the field keeps a binding built from it, not the view.
      View layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never receives null.
      ItemArchiveFineStatusBinding bindingLayoutStatus = ItemArchiveFineStatusBinding.bind(layoutStatus);

      id = AppResources.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = AppResources.id.priceMainLayout;
      ConstraintLayout priceMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceMainLayout == null) {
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

      id = AppResources.id.viewFineDetail;
      View viewFineDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewFineDetail == null) {
        break missingId;
      }
      ViewFineInfoDetailBinding bindingViewFineDetail = ViewFineInfoDetailBinding.bind(viewFineDetail);

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new FragmentArchiveFineInfoBinding((LinearLayout) rootView, actionBar, articleText,
          contentLayout, dateLayout, icon, bindingLayoutStatus, priceLayout, priceMainLayout,
          priceText, priceText2, protocolDateText, reqTypeIcon, reqTypeTitle, scrollView,
          shareButton, bindingViewFineDetail);
    }
    // getResourceName turns the int ID into its package:type/entry form; a missing priceText, for
    // example, gives a name ending in id/priceText, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
