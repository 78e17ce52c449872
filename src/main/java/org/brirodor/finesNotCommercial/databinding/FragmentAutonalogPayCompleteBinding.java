/*
 * Binds the eight child views of the fragment_autonalog_pay_complete layout, whose root is a
 * RelativeLayout, to public fields. inflate creates the view tree and passes its root to bind.
 * bind looks the views up by ID in declaration order and either builds the binding or throws for
 * the first ID it cannot find.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAutonalogPayCompleteBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to it; binding a view with a
   * different root class fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button btnBackToOutstand;

  @NonNull
  public final TextView btnQuestion;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout taxesList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final LinearLayout viewOtherNalogi;

  private FragmentAutonalogPayCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull Button btnBackToOutstand,
      @NonNull TextView btnQuestion, @NonNull ScrollView scrollView,
      @NonNull LinearLayout taxesList, @NonNull TextView title, @NonNull TextView tvEmail,
      @NonNull LinearLayout viewOtherNalogi) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnBackToOutstand = btnBackToOutstand;
    this.btnQuestion = btnQuestion;
    this.scrollView = scrollView;
    this.taxesList = taxesList;
    this.title = title;
    this.tvEmail = tvEmail;
    this.viewOtherNalogi = viewOtherNalogi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutonalogPayCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutonalogPayCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the generated layout params here; the view is added to it, if at all,
    // by the next step.
    View root = inflater.inflate(AppResources.layout.fragment_autonalog_pay_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutonalogPayCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that could not be found.
    int id;
    // Each break leaves id set to the ID that failed, which the code after the block turns into
    // the error message. The return inside the block is the only way out that skips the throw.
    missingId: {
      // With lookups in this order, a layout missing both title and tvEmail reports only title,
      // because the search stops at the first gap.
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnBackToOutstand;
      Button btnBackToOutstand = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToOutstand == null) {
        break missingId;
      }

      id = AppResources.id.btnQuestion;
      TextView btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.taxesList;
      LinearLayout taxesList = ViewBindings.findChildViewById(rootView, id);
      if (taxesList == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = AppResources.id.viewOtherNalogi;
      LinearLayout viewOtherNalogi = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherNalogi == null) {
        break missingId;
      }

      // Every argument is non-null here, matching the @NonNull fields the constructor fills.
      return new FragmentAutonalogPayCompleteBinding((RelativeLayout) rootView, actionBar,
          btnBackToOutstand, btnQuestion, scrollView, taxesList, title, tvEmail, viewOtherNalogi);
    }
    // Converts the failing numeric ID into its resource name, so the exception text identifies the
    // view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
