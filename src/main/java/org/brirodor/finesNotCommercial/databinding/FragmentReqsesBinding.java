/*
 * Binds the fragment_reqses layout. It either inflates the layout or takes an existing root view,
 * then looks up nineteen child views under that root and keeps them in final fields, so callers
 * avoid repeated lookups. Both inflate overloads end in bind, the one place where lookups happen
 * and where a missing view becomes an exception. The root must be a FrameLayout. That same object
 * is kept twice: as the private root returned by getRoot and as the public rootView field.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

/**
 * Instances come only from bind, because the constructor is private. Every field is set once there
 * and never reassigned.
 */
public final class FragmentReqsesBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It holds the same FrameLayout object as the public rootView field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final LinearLayout btnAddAuto;

  @NonNull
  public final LinearLayout btnAddDriver;

  @NonNull
  public final LinearLayout btnAddInn;

  @NonNull
  public final LinearLayout btnInfo;

  @NonNull
  public final FrameLayout dividerAutosEmpty;

  @NonNull
  public final FrameLayout dividerAutosEnd;

  @NonNull
  public final FrameLayout dividerAutosStart;

  @NonNull
  public final FrameLayout dividerDriversEmpty;

  @NonNull
  public final FrameLayout dividerDriversEnd;

  @NonNull
  public final FrameLayout dividerDriversStart;

  @NonNull
  public final FrameLayout dividerTaxes;

  @NonNull
  public final FrameLayout dividerTaxesEmpty;

  @NonNull
  public final LinearLayout listAutos;

  @NonNull
  public final LinearLayout listDrivers;

  @NonNull
  public final LinearLayout listInn;

  /**
   * Same object as rootView_, exposed publicly. bind sets it from the root view itself rather than
   * from a child lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAutosTitle;

  @NonNull
  public final TextView tvDriversTitle;

  @NonNull
  public final TextView tvInnTitle;

  /**
   * Inflates without a parent, so nothing is attached and no parent supplies layout params for the
   * root.
   */
  @NonNull
  public static FragmentReqsesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReqsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed, so the inflater never attaches; a non-null parent only shapes the root's
    // layout params. Attaching is done by hand below, so bind receives the same root on both
    // paths.
    View root = inflater.inflate(AppResources.layout.fragment_reqses, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReqsesBinding bind(@NonNull View rootView) {
    // Holds the resource id of the current lookup. After a break it still names the view that was
    // not found, and the error message below uses it.
    int id;
    // Each lookup breaks out of this block on null, which skips the return and falls through to
    // the throw. Lookups run in field order, so only the first missing view is reported. For
    // example, if btnAddAuto is found but btnAddDriver is not, id is left as btnAddDriver's id.
    missingId: {
      id = AppResources.id.btnAddAuto;
      LinearLayout btnAddAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAuto == null) {
        break missingId;
      }

      id = AppResources.id.btnAddDriver;
      LinearLayout btnAddDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDriver == null) {
        break missingId;
      }

      id = AppResources.id.btnAddInn;
      LinearLayout btnAddInn = ViewBindings.findChildViewById(rootView, id);
      if (btnAddInn == null) {
        break missingId;
      }

      id = AppResources.id.btnInfo;
      LinearLayout btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = AppResources.id.dividerAutosEmpty;
      FrameLayout dividerAutosEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dividerAutosEmpty == null) {
        break missingId;
      }

      id = AppResources.id.dividerAutosEnd;
      FrameLayout dividerAutosEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerAutosEnd == null) {
        break missingId;
      }

      id = AppResources.id.dividerAutosStart;
      FrameLayout dividerAutosStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerAutosStart == null) {
        break missingId;
      }

      id = AppResources.id.dividerDriversEmpty;
      FrameLayout dividerDriversEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dividerDriversEmpty == null) {
        break missingId;
      }

      id = AppResources.id.dividerDriversEnd;
      FrameLayout dividerDriversEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerDriversEnd == null) {
        break missingId;
      }

      id = AppResources.id.dividerDriversStart;
      FrameLayout dividerDriversStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerDriversStart == null) {
        break missingId;
      }

      id = AppResources.id.dividerTaxes;
      FrameLayout dividerTaxes = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaxes == null) {
        break missingId;
      }

      id = AppResources.id.dividerTaxesEmpty;
      FrameLayout dividerTaxesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaxesEmpty == null) {
        break missingId;
      }

      id = AppResources.id.listAutos;
      LinearLayout listAutos = ViewBindings.findChildViewById(rootView, id);
      if (listAutos == null) {
        break missingId;
      }

      id = AppResources.id.listDrivers;
      LinearLayout listDrivers = ViewBindings.findChildViewById(rootView, id);
      if (listDrivers == null) {
        break missingId;
      }

      id = AppResources.id.listInn;
      LinearLayout listInn = ViewBindings.findChildViewById(rootView, id);
      if (listInn == null) {
        break missingId;
      }

      // The root is taken as it is, not looked up. A root that is not a FrameLayout throws
      // ClassCastException here, before scrollView and the three titles are checked.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = AppResources.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.tvAutosTitle;
      TextView tvAutosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutosTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvDriversTitle;
      TextView tvDriversTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDriversTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvInnTitle;
      TextView tvInnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInnTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView_, so rootView_ and rootView refer to the same object.
      return new FragmentReqsesBinding((FrameLayout) rootView, btnAddAuto, btnAddDriver, btnAddInn,
          btnInfo, dividerAutosEmpty, dividerAutosEnd, dividerAutosStart, dividerDriversEmpty,
          dividerDriversEnd, dividerDriversStart, dividerTaxes, dividerTaxesEmpty, listAutos,
          listDrivers, listInn, rootView1, scrollView, tvAutosTitle, tvDriversTitle, tvInnTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private FragmentReqsesBinding(@NonNull FrameLayout rootView_, @NonNull LinearLayout btnAddAuto,
      @NonNull LinearLayout btnAddDriver, @NonNull LinearLayout btnAddInn,
      @NonNull LinearLayout btnInfo, @NonNull FrameLayout dividerAutosEmpty,
      @NonNull FrameLayout dividerAutosEnd, @NonNull FrameLayout dividerAutosStart,
      @NonNull FrameLayout dividerDriversEmpty, @NonNull FrameLayout dividerDriversEnd,
      @NonNull FrameLayout dividerDriversStart, @NonNull FrameLayout dividerTaxes,
      @NonNull FrameLayout dividerTaxesEmpty, @NonNull LinearLayout listAutos,
      @NonNull LinearLayout listDrivers, @NonNull LinearLayout listInn,
      @NonNull FrameLayout rootView1, @NonNull ScrollView scrollView,
      @NonNull TextView tvAutosTitle, @NonNull TextView tvDriversTitle,
      @NonNull TextView tvInnTitle) {
    this.rootView_ = rootView_;
    this.btnAddAuto = btnAddAuto;
    this.btnAddDriver = btnAddDriver;
    this.btnAddInn = btnAddInn;
    this.btnInfo = btnInfo;
    this.dividerAutosEmpty = dividerAutosEmpty;
    this.dividerAutosEnd = dividerAutosEnd;
    this.dividerAutosStart = dividerAutosStart;
    this.dividerDriversEmpty = dividerDriversEmpty;
    this.dividerDriversEnd = dividerDriversEnd;
    this.dividerDriversStart = dividerDriversStart;
    this.dividerTaxes = dividerTaxes;
    this.dividerTaxesEmpty = dividerTaxesEmpty;
    this.listAutos = listAutos;
    this.listDrivers = listDrivers;
    this.listInn = listInn;
    this.rootView = rootView1;
    this.scrollView = scrollView;
    this.tvAutosTitle = tvAutosTitle;
    this.tvDriversTitle = tvDriversTitle;
    this.tvInnTitle = tvInnTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that was bound, with no new lookup.
    return rootView_;
  }
}
