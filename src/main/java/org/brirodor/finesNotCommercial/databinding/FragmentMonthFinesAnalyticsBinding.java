/*
 * Gives typed access to the fragment_month_fines_analytics layout, whose ScrollView root holds two
 * Buttons, nine TextViews and three LinearLayouts. Both inflate overloads end in bind. bind
 * resolves all fourteen children by ID in the order the fields are declared, then passes them to
 * the private constructor. The first lookup that returns null stops the chain, and a
 * NullPointerException names that view's resource ID, so no instance holds a null field. Callers
 * read the views through the public final fields and getRoot.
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

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentMonthFinesAnalyticsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAllRight;

  /**
   * A TextView, not a Button, even though it is named like one; a layout that declares a Button
   * under this ID still binds, since Button extends TextView.
   */
  @NonNull
  public final TextView btnChangeReqs;

  @NonNull
  public final TextView btnDisableAnalytics;

  @NonNull
  public final Button btnShowFines;

  @NonNull
  public final LinearLayout layoutAllFinesPaid;

  @NonNull
  public final LinearLayout layoutReqses;

  @NonNull
  public final LinearLayout reqsList;

  @NonNull
  public final TextView tvAllFinesPaid;

  /**
   * The TextViews from here down form three title/value pairs, and each view in a pair is bound
   * from its own ID.
   */
  @NonNull
  public final TextView tvFinesByMonthTitle;

  @NonNull
  public final TextView tvFinesByMonthValue;

  @NonNull
  public final TextView tvFinesNotPaidByMonthTitle;

  @NonNull
  public final TextView tvFinesNotPaidByMonthValue;

  @NonNull
  public final TextView tvFinesPaidByMonthTitle;

  @NonNull
  public final TextView tvFinesPaidByMonthValue;

  @NonNull
  public static FragmentMonthFinesAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthFinesAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the branch below.
    View root = inflater.inflate(AppResources.layout.fragment_month_fines_analytics, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    // Returns the ScrollView root captured by bind, which is the same view the inflate overloads
    // produced.
    return rootView;
  }

  /**
   * Private, so every instance comes from bind and every argument has already been checked for
   * null.
   */
  private FragmentMonthFinesAnalyticsBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAllRight, @NonNull TextView btnChangeReqs,
      @NonNull TextView btnDisableAnalytics, @NonNull Button btnShowFines,
      @NonNull LinearLayout layoutAllFinesPaid, @NonNull LinearLayout layoutReqses,
      @NonNull LinearLayout reqsList, @NonNull TextView tvAllFinesPaid,
      @NonNull TextView tvFinesByMonthTitle, @NonNull TextView tvFinesByMonthValue,
      @NonNull TextView tvFinesNotPaidByMonthTitle, @NonNull TextView tvFinesNotPaidByMonthValue,
      @NonNull TextView tvFinesPaidByMonthTitle, @NonNull TextView tvFinesPaidByMonthValue) {
    this.rootView = rootView;
    this.btnAllRight = btnAllRight;
    this.btnChangeReqs = btnChangeReqs;
    this.btnDisableAnalytics = btnDisableAnalytics;
    this.btnShowFines = btnShowFines;
    this.layoutAllFinesPaid = layoutAllFinesPaid;
    this.layoutReqses = layoutReqses;
    this.reqsList = reqsList;
    this.tvAllFinesPaid = tvAllFinesPaid;
    this.tvFinesByMonthTitle = tvFinesByMonthTitle;
    this.tvFinesByMonthValue = tvFinesByMonthValue;
    this.tvFinesNotPaidByMonthTitle = tvFinesNotPaidByMonthTitle;
    this.tvFinesNotPaidByMonthValue = tvFinesNotPaidByMonthValue;
    this.tvFinesPaidByMonthTitle = tvFinesPaidByMonthTitle;
    this.tvFinesPaidByMonthValue = tvFinesPaidByMonthValue;
  }

  @NonNull
  public static FragmentMonthFinesAnalyticsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below; only
    // reaching the return inside it skips the throw.
    missingId: {
      id = AppResources.id.btnAllRight;
      Button btnAllRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAllRight == null) {
        break missingId;
      }

      id = AppResources.id.btnChangeReqs;
      // findChildViewById is generic, so the TextView type comes from this assignment; a view of
      // an unrelated class under this ID fails with a ClassCastException, not the missing-view
      // message.
      TextView btnChangeReqs = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeReqs == null) {
        break missingId;
      }

      id = AppResources.id.btnDisableAnalytics;
      TextView btnDisableAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (btnDisableAnalytics == null) {
        break missingId;
      }

      id = AppResources.id.btnShowFines;
      Button btnShowFines = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFines == null) {
        break missingId;
      }

      id = AppResources.id.layoutAllFinesPaid;
      LinearLayout layoutAllFinesPaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllFinesPaid == null) {
        break missingId;
      }

      id = AppResources.id.layoutReqses;
      LinearLayout layoutReqses = ViewBindings.findChildViewById(rootView, id);
      if (layoutReqses == null) {
        break missingId;
      }

      // Worked case: if the first six views are found but reqsList is absent, id is
      // AppResources.id.reqsList at the break, and the later views are never looked up.
      id = AppResources.id.reqsList;
      LinearLayout reqsList = ViewBindings.findChildViewById(rootView, id);
      if (reqsList == null) {
        break missingId;
      }

      id = AppResources.id.tvAllFinesPaid;
      TextView tvAllFinesPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvAllFinesPaid == null) {
        break missingId;
      }

      id = AppResources.id.tvFinesByMonthTitle;
      TextView tvFinesByMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinesByMonthTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvFinesByMonthValue;
      TextView tvFinesByMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinesByMonthValue == null) {
        break missingId;
      }

      id = AppResources.id.tvFinesNotPaidByMonthTitle;
      TextView tvFinesNotPaidByMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinesNotPaidByMonthTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvFinesNotPaidByMonthValue;
      TextView tvFinesNotPaidByMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinesNotPaidByMonthValue == null) {
        break missingId;
      }

      id = AppResources.id.tvFinesPaidByMonthTitle;
      TextView tvFinesPaidByMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinesPaidByMonthTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvFinesPaidByMonthValue;
      TextView tvFinesPaidByMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinesPaidByMonthValue == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; swapping two TextView
      // arguments still compiles but wires the fields to the wrong views.
      return new FragmentMonthFinesAnalyticsBinding((ScrollView) rootView, btnAllRight,
          btnChangeReqs, btnDisableAnalytics, btnShowFines, layoutAllFinesPaid, layoutReqses,
          reqsList, tvAllFinesPaid, tvFinesByMonthTitle, tvFinesByMonthValue,
          tvFinesNotPaidByMonthTitle, tvFinesNotPaidByMonthValue, tvFinesPaidByMonthTitle,
          tvFinesPaidByMonthValue);
    }
    // id holds the last ID tried, which is the missing one; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
