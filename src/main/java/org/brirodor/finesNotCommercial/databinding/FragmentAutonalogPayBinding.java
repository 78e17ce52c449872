/*
 * Gives typed access to the views of the fragment_autonalog_pay layout. inflate builds the view
 * tree without letting the inflater attach it, attaches it itself if asked, then hands the root to
 * bind. bind looks up each of twenty-two child views by resource ID in a fixed order and stops at
 * the first one it cannot find, throwing an exception that names that ID. Only when every lookup
 * succeeds does it call the private constructor, so each public field of a returned binding holds
 * a non-null view from the same tree.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

/**
 * Instances exist only through bind, because the constructor is private, and the final fields are
 * never reassigned after construction.
 */
public final class FragmentAutonalogPayBinding implements ViewBinding {
  /**
   * The layout root itself: it is not looked up by ID but cast from the view passed to bind, and
   * it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView commissionText;

  @NonNull
  public final LinearLayout emailLayout;

  /**
   * emailText, fioText and subsEmailText are typed as the app's FixedTextInputEditText. The lookup
   * casts without checking, so a view of another class under one of these IDs fails with a
   * ClassCastException at its assignment in bind instead of being reported as missing.
   */
  @NonNull
  public final FixedTextInputEditText emailText;

  @NonNull
  public final TextView emptyDesc;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptySubTitle;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final Button enableSubsButton;

  @NonNull
  public final FixedTextInputEditText fioText;

  @NonNull
  public final Button goBeginButton;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutFio;

  @NonNull
  public final TextInputLayout layoutSubsEmail;

  @NonNull
  public final TextView listDesc;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView oferta;

  @NonNull
  public final Button payButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FixedTextInputEditText subsEmailText;

  @NonNull
  public final LinearLayout taxesList;

  @NonNull
  public final TextView totalCostText;

  /**
   * Receives views that bind has already checked for null and stores each in the field of the same
   * name, with no checks of its own.
   */
  private FragmentAutonalogPayBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull TextView commissionText, @NonNull LinearLayout emailLayout,
      @NonNull FixedTextInputEditText emailText, @NonNull TextView emptyDesc,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptySubTitle,
      @NonNull TextView emptyTitle, @NonNull Button enableSubsButton,
      @NonNull FixedTextInputEditText fioText, @NonNull Button goBeginButton,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutFio,
      @NonNull TextInputLayout layoutSubsEmail, @NonNull TextView listDesc,
      @NonNull LinearLayout listLayout, @NonNull TextView oferta, @NonNull Button payButton,
      @NonNull ScrollView scrollView, @NonNull FixedTextInputEditText subsEmailText,
      @NonNull LinearLayout taxesList, @NonNull TextView totalCostText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.commissionText = commissionText;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.emptyDesc = emptyDesc;
    this.emptyLayout = emptyLayout;
    this.emptySubTitle = emptySubTitle;
    this.emptyTitle = emptyTitle;
    this.enableSubsButton = enableSubsButton;
    this.fioText = fioText;
    this.goBeginButton = goBeginButton;
    this.layoutEmail = layoutEmail;
    this.layoutFio = layoutFio;
    this.layoutSubsEmail = layoutSubsEmail;
    this.listDesc = listDesc;
    this.listLayout = listLayout;
    this.oferta = oferta;
    this.payButton = payButton;
    this.scrollView = scrollView;
    this.subsEmailText = subsEmailText;
    this.taxesList = taxesList;
    this.totalCostText = totalCostText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no layout params from a parent
   * until something adds it to one.
   */
  @NonNull
  public static FragmentAutonalogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutonalogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachToRoot to false lets the inflater build layout params
    // that suit the parent's type without adding the view yet; attaching is left to the explicit
    // step below.
    View root = inflater.inflate(AppResources.layout.fragment_autonalog_pay, parent, false);
    // Attaching happens before bind runs, so if bind throws for a missing view, the root has
    // already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, including one inflated elsewhere.
   * findChildViewById searches below the given root, not the root itself, and the root must be a
   * LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentAutonalogPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that could not be found.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the ID just tried,
    // so the code after the block can report exactly which view was absent without nested ifs.
    missingId: {
      // The order of these lookups decides which ID is reported when several are absent. If both
      // commissionText and payButton are missing, only commissionText is named, because the block
      // is left at the second lookup.
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.commissionText;
      TextView commissionText = ViewBindings.findChildViewById(rootView, id);
      if (commissionText == null) {
        break missingId;
      }

      id = AppResources.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = AppResources.id.emailText;
      FixedTextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = AppResources.id.emptyDesc;
      TextView emptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyDesc == null) {
        break missingId;
      }

      id = AppResources.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AppResources.id.emptySubTitle;
      TextView emptySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubTitle == null) {
        break missingId;
      }

      id = AppResources.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = AppResources.id.enableSubsButton;
      Button enableSubsButton = ViewBindings.findChildViewById(rootView, id);
      if (enableSubsButton == null) {
        break missingId;
      }

      id = AppResources.id.fioText;
      FixedTextInputEditText fioText = ViewBindings.findChildViewById(rootView, id);
      if (fioText == null) {
        break missingId;
      }

      id = AppResources.id.goBeginButton;
      Button goBeginButton = ViewBindings.findChildViewById(rootView, id);
      if (goBeginButton == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = AppResources.id.layoutFio;
      TextInputLayout layoutFio = ViewBindings.findChildViewById(rootView, id);
      if (layoutFio == null) {
        break missingId;
      }

      id = AppResources.id.layoutSubsEmail;
      TextInputLayout layoutSubsEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubsEmail == null) {
        break missingId;
      }

      id = AppResources.id.listDesc;
      TextView listDesc = ViewBindings.findChildViewById(rootView, id);
      if (listDesc == null) {
        break missingId;
      }

      id = AppResources.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = AppResources.id.oferta;
      TextView oferta = ViewBindings.findChildViewById(rootView, id);
      if (oferta == null) {
        break missingId;
      }

      id = AppResources.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.subsEmailText;
      FixedTextInputEditText subsEmailText = ViewBindings.findChildViewById(rootView, id);
      if (subsEmailText == null) {
        break missingId;
      }

      id = AppResources.id.taxesList;
      LinearLayout taxesList = ViewBindings.findChildViewById(rootView, id);
      if (taxesList == null) {
        break missingId;
      }

      id = AppResources.id.totalCostText;
      TextView totalCostText = ViewBindings.findChildViewById(rootView, id);
      if (totalCostText == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null views.
      return new FragmentAutonalogPayBinding((LinearLayout) rootView, actionBar, commissionText,
          emailLayout, emailText, emptyDesc, emptyLayout, emptySubTitle, emptyTitle,
          enableSubsButton, fioText, goBeginButton, layoutEmail, layoutFio, layoutSubsEmail,
          listDesc, listLayout, oferta, payButton, scrollView, subsEmailText, taxesList,
          totalCostText);
    }
    // getResourceName turns the numeric ID into its full package:id/entry name, so the message
    // shows a readable name such as one ending in id/commissionText rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
