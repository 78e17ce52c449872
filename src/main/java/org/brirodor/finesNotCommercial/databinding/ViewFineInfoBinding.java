/*
 * Holds typed references to the views of the fine info layout, so callers can reach each view
 * without looking it up again. An instance comes from inflate, which builds the layout from
 * AppResources.layout.view_fine_info and hands its root to bind, or from bind called directly on
 * an existing view. bind finds each required view by id in a fixed order and wraps two nested
 * sections in their own bindings. If a view is missing, bind throws a NullPointerException that
 * names the first id it could not find. Once built, an instance only stores references and never
 * changes the view tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so all
 * references point into the one tree returned by getRoot().
 */
public final class ViewFineInfoBinding implements ViewBinding {
  /**
   * Private because callers reach it through getRoot(); bind casts the view it receives to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView archiveButton;

  @NonNull
  public final TextView articleText;

  @NonNull
  public final ImageView buttonCloseNewPrice;

  /**
   * Not looked up by id: bind stores the root view itself here, so contentLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final LinearLayout layoutPriceDesc;

  @NonNull
  public final LinearLayout newPriceWarnLabel;

  @NonNull
  public final TextView oldPriceSubTitle;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView oldPriceTitle;

  @NonNull
  public final TextView priceDescIcon;

  @NonNull
  public final TextView priceDescText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final ConstraintLayout priceMainLayout;

  @NonNull
  public final TextView priceSubTitle;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final LinearLayout prices;

  @NonNull
  public final TextView protocolDateText;

  @NonNull
  public final CardView questionButton;

  @NonNull
  public final ImageView reqTypeIcon;

  @NonNull
  public final TextView reqTypeTitle;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView tvNewPrice;

  /**
   * Binding for the child with id viewFineDetail, built by ViewFineInfoDetailBinding.bind, so the
   * detail views are reached through this field rather than through top-level fields.
   */
  @NonNull
  public final ViewFineInfoDetailBinding viewFineDetail;

  @NonNull
  public final ViewPremiumAppealBinding viewPremiumAppeal;

  /**
   * Arguments are positional and many share a type, so swapping two TextViews here or at the call
   * in bind would still compile and quietly bind the wrong views.
   */
  private ViewFineInfoBinding(@NonNull LinearLayout rootView, @NonNull CardView archiveButton,
      @NonNull TextView articleText, @NonNull ImageView buttonCloseNewPrice,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout dateLayout,
      @NonNull LinearLayout layoutPriceDesc, @NonNull LinearLayout newPriceWarnLabel,
      @NonNull TextView oldPriceSubTitle, @NonNull TextView oldPriceText,
      @NonNull TextView oldPriceTitle, @NonNull TextView priceDescIcon,
      @NonNull TextView priceDescText, @NonNull LinearLayout priceLayout,
      @NonNull ConstraintLayout priceMainLayout, @NonNull TextView priceSubTitle,
      @NonNull TextView priceText, @NonNull TextView priceTitle, @NonNull LinearLayout prices,
      @NonNull TextView protocolDateText, @NonNull CardView questionButton,
      @NonNull ImageView reqTypeIcon, @NonNull TextView reqTypeTitle, @NonNull ImageView shareButton,
      @NonNull TextView tvNewPrice, @NonNull ViewFineInfoDetailBinding viewFineDetail,
      @NonNull ViewPremiumAppealBinding viewPremiumAppeal) {
    this.rootView = rootView;
    this.archiveButton = archiveButton;
    this.articleText = articleText;
    this.buttonCloseNewPrice = buttonCloseNewPrice;
    this.contentLayout = contentLayout;
    this.dateLayout = dateLayout;
    this.layoutPriceDesc = layoutPriceDesc;
    this.newPriceWarnLabel = newPriceWarnLabel;
    this.oldPriceSubTitle = oldPriceSubTitle;
    this.oldPriceText = oldPriceText;
    this.oldPriceTitle = oldPriceTitle;
    this.priceDescIcon = priceDescIcon;
    this.priceDescText = priceDescText;
    this.priceLayout = priceLayout;
    this.priceMainLayout = priceMainLayout;
    this.priceSubTitle = priceSubTitle;
    this.priceText = priceText;
    this.priceTitle = priceTitle;
    this.prices = prices;
    this.protocolDateText = protocolDateText;
    this.questionButton = questionButton;
    this.reqTypeIcon = reqTypeIcon;
    this.reqTypeTitle = reqTypeTitle;
    this.shareButton = shareButton;
    this.tvNewPrice = tvNewPrice;
    this.viewFineDetail = viewFineDetail;
    this.viewPremiumAppeal = viewPremiumAppeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here, but passing parent still lets the inflater build layout
    // parameters for the parent's type. Asking inflate to attach would make it return parent
    // instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(AppResources.layout.view_fine_info, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it stays in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFineInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves the labeled block with one break and skips the return; because the
    // block ends in a return, the error code is reached only through a break.
    missingId: {
      // id is set before each lookup and is not reset on success, so after a break it still holds
      // the id that failed. For example, if the first three views are found but dateLayout is not,
      // id equals AppResources.id.dateLayout.
      id = AppResources.id.archiveButton;
      CardView archiveButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
        break missingId;
      }

      id = AppResources.id.articleText;
      TextView articleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleText == null) {
        break missingId;
      }

      id = AppResources.id.buttonCloseNewPrice;
      ImageView buttonCloseNewPrice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseNewPrice == null) {
        break missingId;
      }

      // Once the first three lookups pass, this is the first cast of the root, so a root that is
      // not a LinearLayout fails here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = AppResources.id.dateLayout;
      ConstraintLayout dateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = AppResources.id.layoutPriceDesc;
      LinearLayout layoutPriceDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceDesc == null) {
        break missingId;
      }

      id = AppResources.id.newPriceWarnLabel;
      LinearLayout newPriceWarnLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPriceWarnLabel == null) {
        break missingId;
      }

      id = AppResources.id.oldPriceSubTitle;
      TextView oldPriceSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceSubTitle == null) {
        break missingId;
      }

      id = AppResources.id.oldPriceText;
      TextView oldPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = AppResources.id.oldPriceTitle;
      TextView oldPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTitle == null) {
        break missingId;
      }

      id = AppResources.id.priceDescIcon;
      TextView priceDescIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceDescIcon == null) {
        break missingId;
      }

      id = AppResources.id.priceDescText;
      TextView priceDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceDescText == null) {
        break missingId;
      }

      id = AppResources.id.priceLayout;
      LinearLayout priceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = AppResources.id.priceMainLayout;
      ConstraintLayout priceMainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceMainLayout == null) {
        break missingId;
      }

      id = AppResources.id.priceSubTitle;
      TextView priceSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceSubTitle == null) {
        break missingId;
      }

      id = AppResources.id.priceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AppResources.id.priceTitle;
      TextView priceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = AppResources.id.prices;
      LinearLayout prices = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      id = AppResources.id.protocolDateText;
      TextView protocolDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (protocolDateText == null) {
        break missingId;
      }

      id = AppResources.id.questionButton;
      CardView questionButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (questionButton == null) {
        break missingId;
      }

      id = AppResources.id.reqTypeIcon;
      ImageView reqTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reqTypeIcon == null) {
        break missingId;
      }

      id = AppResources.id.reqTypeTitle;
      TextView reqTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reqTypeTitle == null) {
        break missingId;
      }

      id = AppResources.id.shareButton;
      ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = AppResources.id.tvNewPrice;
      TextView tvNewPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = AppResources.id.viewFineDetail;
      // Kept as a plain View because the nested binding below does the typed checks on it and its
      // children.
      View viewFineDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewFineDetail == null) {
        break missingId;
      }
      // The nested bind repeats the same checks inside the detail section, so a view missing there
      // throws from that method, naming its own id, before viewPremiumAppeal is looked up.
      ViewFineInfoDetailBinding binding_viewFineDetail = ViewFineInfoDetailBinding.bind(viewFineDetail);

      id = AppResources.id.viewPremiumAppeal;
      View viewPremiumAppeal = ViewBindings.findChildViewById(rootView, id);
      if (viewPremiumAppeal == null) {
        break missingId;
      }
      ViewPremiumAppealBinding binding_viewPremiumAppeal = ViewPremiumAppealBinding.bind(viewPremiumAppeal);

      // Reached only when every lookup succeeded, so a partly filled binding is never returned.
      return new ViewFineInfoBinding((LinearLayout) rootView, archiveButton, articleText,
          buttonCloseNewPrice, contentLayout, dateLayout, layoutPriceDesc, newPriceWarnLabel,
          oldPriceSubTitle, oldPriceText, oldPriceTitle, priceDescIcon, priceDescText, priceLayout,
          priceMainLayout, priceSubTitle, priceText, priceTitle, prices, protocolDateText,
          questionButton, reqTypeIcon, reqTypeTitle, shareButton, tvNewPrice, binding_viewFineDetail,
          binding_viewPremiumAppeal);
    }
    // Turns the failing numeric id into its full resource name (package:type/entry) so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
