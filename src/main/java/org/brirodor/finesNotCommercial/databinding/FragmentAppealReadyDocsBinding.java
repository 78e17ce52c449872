/*
 * Holds typed references to sixteen children of the fragment_appeal_ready_docs layout, with
 * viewComplaint exposed as a nested binding. inflate builds the tree and forwards its root to
 * bind; bind can also take a root inflated elsewhere. bind checks the children in a fixed order
 * and stops at the first one absent, reporting it through a NullPointerException. A binding object
 * therefore exists only when every listed view was found. All fields are final and set once in the
 * private constructor.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAppealReadyDocsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; getRoot returns this same object on
   * each call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView articleText;

  @NonNull
  public final LinearLayout listDocs;

  @NonNull
  public final LinearLayout listLinks;

  @NonNull
  public final LinearLayout listTargetVariants;

  @NonNull
  public final TextView tvDescEmail;

  @NonNull
  public final TextView tvGibddNumber;

  @NonNull
  public final TextView tvJudgeNumber;

  @NonNull
  public final TextView tvListDocsNumber;

  @NonNull
  public final TextView tvOrganizationDesc;

  @NonNull
  public final TextView tvTargetDesc;

  @NonNull
  public final TextView tvTargetNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the nested binding built from the included section's root, so its inner views are
   * reached as viewComplaint's own fields.
   */
  @NonNull
  public final ItemAppealReadyDocsDownloadBinding viewComplaint;

  @NonNull
  public final ScrollView viewContent;

  @NonNull
  public final LinearLayout viewDocsList;

  /**
   * Private: only bind creates instances, and only after every argument has been found non-null.
   */
  private FragmentAppealReadyDocsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull TextView articleText,
      @NonNull LinearLayout listDocs, @NonNull LinearLayout listLinks,
      @NonNull LinearLayout listTargetVariants, @NonNull TextView tvDescEmail,
      @NonNull TextView tvGibddNumber, @NonNull TextView tvJudgeNumber,
      @NonNull TextView tvListDocsNumber, @NonNull TextView tvOrganizationDesc,
      @NonNull TextView tvTargetDesc, @NonNull TextView tvTargetNumber, @NonNull TextView tvTitle,
      @NonNull ItemAppealReadyDocsDownloadBinding viewComplaint, @NonNull ScrollView viewContent,
      @NonNull LinearLayout viewDocsList) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.articleText = articleText;
    this.listDocs = listDocs;
    this.listLinks = listLinks;
    this.listTargetVariants = listTargetVariants;
    this.tvDescEmail = tvDescEmail;
    this.tvGibddNumber = tvGibddNumber;
    this.tvJudgeNumber = tvJudgeNumber;
    this.tvListDocsNumber = tvListDocsNumber;
    this.tvOrganizationDesc = tvOrganizationDesc;
    this.tvTargetDesc = tvTargetDesc;
    this.tvTargetNumber = tvTargetNumber;
    this.tvTitle = tvTitle;
    this.viewComplaint = viewComplaint;
    this.viewContent = viewContent;
    this.viewDocsList = viewDocsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppealReadyDocsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppealReadyDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the return value the layout root in both
    // cases; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_appeal_ready_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppealReadyDocsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so a break leaves id naming the failing view.
      // For example, with listLinks absent, actionBar, articleText and listDocs are found, id is
      // AppResources.id.listLinks, and the rest are skipped.
      id = AppResources.id.actionBar;
      // findChildViewById yields null when no view below rootView has the id; the unchecked
      // assignment throws ClassCastException if the view found is of another class.
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.articleText;
      TextView articleText = ViewBindings.findChildViewById(rootView, id);
      if (articleText == null) {
        break missingId;
      }

      id = AppResources.id.listDocs;
      LinearLayout listDocs = ViewBindings.findChildViewById(rootView, id);
      if (listDocs == null) {
        break missingId;
      }

      id = AppResources.id.listLinks;
      LinearLayout listLinks = ViewBindings.findChildViewById(rootView, id);
      if (listLinks == null) {
        break missingId;
      }

      id = AppResources.id.listTargetVariants;
      LinearLayout listTargetVariants = ViewBindings.findChildViewById(rootView, id);
      if (listTargetVariants == null) {
        break missingId;
      }

      id = AppResources.id.tvDescEmail;
      TextView tvDescEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvDescEmail == null) {
        break missingId;
      }

      id = AppResources.id.tvGibddNumber;
      TextView tvGibddNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGibddNumber == null) {
        break missingId;
      }

      id = AppResources.id.tvJudgeNumber;
      TextView tvJudgeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgeNumber == null) {
        break missingId;
      }

      id = AppResources.id.tvListDocsNumber;
      TextView tvListDocsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvListDocsNumber == null) {
        break missingId;
      }

      id = AppResources.id.tvOrganizationDesc;
      TextView tvOrganizationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizationDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvTargetDesc;
      TextView tvTargetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvTargetNumber;
      TextView tvTargetNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetNumber == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewComplaint;
      // Fetched as a plain View because it is an included layout's root; its inner views are
      // resolved by the nested bind on the next line.
      View viewComplaint = ViewBindings.findChildViewById(rootView, id);
      if (viewComplaint == null) {
        break missingId;
      }
      // Runs before viewContent and viewDocsList are looked up, so anything thrown by the nested
      // bind surfaces first.
      ItemAppealReadyDocsDownloadBinding binding_viewComplaint = ItemAppealReadyDocsDownloadBinding.bind(viewComplaint);

      id = AppResources.id.viewContent;
      ScrollView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = AppResources.id.viewDocsList;
      LinearLayout viewDocsList = ViewBindings.findChildViewById(rootView, id);
      if (viewDocsList == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all sixteen lookups pass, so a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentAppealReadyDocsBinding((LinearLayout) rootView, actionBar, articleText,
          listDocs, listLinks, listTargetVariants, tvDescEmail, tvGibddNumber, tvJudgeNumber,
          tvListDocsNumber, tvOrganizationDesc, tvTargetDesc, tvTargetNumber, tvTitle,
          binding_viewComplaint, viewContent, viewDocsList);
    }
    // Reached only through a break; getResourceName yields the full package:type/entry name of the
    // id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case; views found before the break are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
