/*
 * Holds typed references to the views of the fragment_appeal_fine layout so callers reach them
 * without repeated id lookups. inflate builds the view tree and passes its root to bind, which
 * finds each required child by id and hands all of them to the private constructor. bind can also
 * be called directly on a root that was inflated elsewhere. Every field is final and set once, so
 * a binding keeps pointing at the views it was built from. If any child is absent, construction
 * stops with a NullPointerException, so no partly filled binding is ever returned.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputTopErrorLayout;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The nested viewAddDoc
 * binding is built inside bind, so one bind call covers the included section too.
 */
public final class FragmentAppealFineBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot; bind casts the given root to LinearLayout, so
   * a root of another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView articleText;

  @NonNull
  public final FrameLayout btnAddress;

  @NonNull
  public final ConstraintLayout btnChooseReason;

  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final CustomInputTopErrorLayout etAddressValue;

  @NonNull
  public final CustomInputTopErrorLayout etEmail;

  @NonNull
  public final CustomInputTopErrorLayout etFio;

  @NonNull
  public final ImageView ivChooseReason;

  @NonNull
  public final LinearLayout layoutReasonDesc;

  @NonNull
  public final LinearLayout listNeededDocs;

  @NonNull
  public final TextView message;

  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvChooseReasonTitle;

  @NonNull
  public final CustomInputTopErrorLayout tvChooseReasonValue;

  @NonNull
  public final TextView tvReasonDesc;

  @NonNull
  public final TextView tvReasonDescExample;

  @NonNull
  public final TextView tvReasonDescTitle;

  /**
   * A binding rather than a view: the included section's root is wrapped by
   * ItemAppealReasonDocAddBinding.bind, and that section's own children are reached through this
   * object.
   */
  @NonNull
  public final ItemAppealReasonDocAddBinding viewAddDoc;

  @NonNull
  public final ScrollView viewContent;

  @NonNull
  public final LinearLayout viewLoading;

  @NonNull
  public final LinearLayout viewNotice;

  /**
   * Private so instances come only from bind, which has already found every argument; the
   * constructor itself checks nothing and only stores references.
   */
  private FragmentAppealFineBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull TextView articleText, @NonNull FrameLayout btnAddress,
      @NonNull ConstraintLayout btnChooseReason, @NonNull LinearLayout btnContinue,
      @NonNull CustomInputTopErrorLayout etAddressValue, @NonNull CustomInputTopErrorLayout etEmail,
      @NonNull CustomInputTopErrorLayout etFio, @NonNull ImageView ivChooseReason,
      @NonNull LinearLayout layoutReasonDesc, @NonNull LinearLayout listNeededDocs,
      @NonNull TextView message, @NonNull CircularProgressView progress,
      @NonNull FrameLayout progressFrame, @NonNull TextView title,
      @NonNull TextView tvChooseReasonTitle,
      @NonNull CustomInputTopErrorLayout tvChooseReasonValue, @NonNull TextView tvReasonDesc,
      @NonNull TextView tvReasonDescExample, @NonNull TextView tvReasonDescTitle,
      @NonNull ItemAppealReasonDocAddBinding viewAddDoc, @NonNull ScrollView viewContent,
      @NonNull LinearLayout viewLoading, @NonNull LinearLayout viewNotice) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.articleText = articleText;
    this.btnAddress = btnAddress;
    this.btnChooseReason = btnChooseReason;
    this.btnContinue = btnContinue;
    this.etAddressValue = etAddressValue;
    this.etEmail = etEmail;
    this.etFio = etFio;
    this.ivChooseReason = ivChooseReason;
    this.layoutReasonDesc = layoutReasonDesc;
    this.listNeededDocs = listNeededDocs;
    this.message = message;
    this.progress = progress;
    this.progressFrame = progressFrame;
    this.title = title;
    this.tvChooseReasonTitle = tvChooseReasonTitle;
    this.tvChooseReasonValue = tvChooseReasonValue;
    this.tvReasonDesc = tvReasonDesc;
    this.tvReasonDescExample = tvReasonDescExample;
    this.tvReasonDescTitle = tvReasonDescTitle;
    this.viewAddDoc = viewAddDoc;
    this.viewContent = viewContent;
    this.viewLoading = viewLoading;
    this.viewNotice = viewNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, the one bind received.
    return rootView;
  }

  @NonNull
  public static FragmentAppealFineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppealFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout params while
    // still returning the layout's own root rather than the parent, so bind always gets the right
    // view.
    View root = inflater.inflate(AppResources.layout.fragment_appeal_fine, parent, false);
    // Attaching by hand after inflation leaves the returned root unchanged; a true value needs a
    // non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppealFineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block sends every failed lookup to the single error path below; only a full pass
    // reaches the return inside it.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. For example, if etEmail is absent, the six lookups before it succeed, id holds
      // AppResources.id.etEmail, and the break skips the rest.
      id = AppResources.id.actionBar;
      // findChildViewById returns null when nothing below rootView carries the id; the result is
      // assigned to the declared type unchecked, so a view of another class with this id fails
      // with ClassCastException here.
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        // A break discards the views already found; none of them is kept.
        break missingId;
      }

      id = AppResources.id.articleText;
      TextView articleText = ViewBindings.findChildViewById(rootView, id);
      if (articleText == null) {
        break missingId;
      }

      id = AppResources.id.btnAddress;
      FrameLayout btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = AppResources.id.btnChooseReason;
      ConstraintLayout btnChooseReason = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseReason == null) {
        break missingId;
      }

      id = AppResources.id.btnContinue;
      LinearLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = AppResources.id.etAddressValue;
      CustomInputTopErrorLayout etAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (etAddressValue == null) {
        break missingId;
      }

      id = AppResources.id.etEmail;
      CustomInputTopErrorLayout etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = AppResources.id.etFio;
      CustomInputTopErrorLayout etFio = ViewBindings.findChildViewById(rootView, id);
      if (etFio == null) {
        break missingId;
      }

      id = AppResources.id.ivChooseReason;
      ImageView ivChooseReason = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseReason == null) {
        break missingId;
      }

      id = AppResources.id.layoutReasonDesc;
      LinearLayout layoutReasonDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutReasonDesc == null) {
        break missingId;
      }

      id = AppResources.id.listNeededDocs;
      LinearLayout listNeededDocs = ViewBindings.findChildViewById(rootView, id);
      if (listNeededDocs == null) {
        break missingId;
      }

      id = AppResources.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResources.id.progress;
      CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.id.progressFrame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.tvChooseReasonTitle;
      TextView tvChooseReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseReasonTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvChooseReasonValue;
      CustomInputTopErrorLayout tvChooseReasonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseReasonValue == null) {
        break missingId;
      }

      id = AppResources.id.tvReasonDesc;
      TextView tvReasonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvReasonDescExample;
      TextView tvReasonDescExample = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonDescExample == null) {
        break missingId;
      }

      id = AppResources.id.tvReasonDescTitle;
      TextView tvReasonDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonDescTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewAddDoc;
      // Looked up as a plain View because it is the root of an included layout; its children are
      // resolved by the nested bind on the next line.
      View viewAddDoc = ViewBindings.findChildViewById(rootView, id);
      if (viewAddDoc == null) {
        break missingId;
      }
      // Built before the remaining lookups, so anything the nested bind throws surfaces before
      // viewContent, viewLoading and viewNotice are checked.
      ItemAppealReasonDocAddBinding binding_viewAddDoc = ItemAppealReasonDocAddBinding.bind(viewAddDoc);

      id = AppResources.id.viewContent;
      ScrollView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = AppResources.id.viewLoading;
      LinearLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = AppResources.id.viewNotice;
      LinearLayout viewNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewNotice == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all 24 lookups succeed, so a root of the wrong
      // type shows up as ClassCastException rather than as a missing id.
      return new FragmentAppealFineBinding((LinearLayout) rootView, actionBar, articleText,
          btnAddress, btnChooseReason, btnContinue, etAddressValue, etEmail, etFio, ivChooseReason,
          layoutReasonDesc, listNeededDocs, message, progress, progressFrame, title,
          tvChooseReasonTitle, tvChooseReasonValue, tvReasonDesc, tvReasonDescExample,
          tvReasonDescTitle, binding_viewAddDoc, viewContent, viewLoading, viewNotice);
    }
    // Reached only through a break; getResourceName turns the numeric id into the
    // package:type/entry form, ending in id/etEmail for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception marks a layout that lacks a view this binding requires; the caller gets no
    // binding object in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
