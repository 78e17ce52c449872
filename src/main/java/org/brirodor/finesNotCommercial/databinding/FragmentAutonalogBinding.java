/*
 * Binds the views of a form screen with two custom input fields, two check buttons and title and
 * description texts under an action bar. inflate creates the layout and passes the root to bind,
 * which finds each child by ID and throws with the name of the first absent one. The root
 * LinearLayout is stored twice, as the private rootView returned by getRoot and as the public
 * viewRoot.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAutonalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnCheckByPassport;

  @NonNull
  public final CardView btnCheckLayout;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView tvDesc;

  /**
   * A custom input class, so callers reach its API directly without casting.
   */
  @NonNull
  public final CustomInputLayout tvEmail;

  @NonNull
  public final CustomInputLayout tvInn;

  @NonNull
  public final TextView tvTitle;

  /**
   * The same object as the private rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout viewRoot;

  /**
   * Private, so a binding exists only once bind has found every required child.
   */
  private FragmentAutonalogBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull Button btnCheck,
      @NonNull Button btnCheckByPassport, @NonNull CardView btnCheckLayout,
      @NonNull FrameLayout divider, @NonNull TextView tvDesc, @NonNull CustomInputLayout tvEmail,
      @NonNull CustomInputLayout tvInn, @NonNull TextView tvTitle, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnCheck = btnCheck;
    this.btnCheckByPassport = btnCheckByPassport;
    this.btnCheckLayout = btnCheckLayout;
    this.divider = divider;
    this.tvDesc = tvDesc;
    this.tvEmail = tvEmail;
    this.tvInn = tvInn;
    this.tvTitle = tvTitle;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutonalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutonalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to LayoutInflater as false, since with true it returns the
    // parent instead of the root that bind needs; the parent still shapes the root's layout
    // params.
    View root = inflater.inflate(AppResources.layout.fragment_autonalog, parent, false);
    // Manual attach after inflation; addView is called on parent directly, so a null parent here
    // is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutonalogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves the ID of the first missing child, checked
    // from actionBar through tvTitle.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnCheck;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = AppResources.id.btnCheckByPassport;
      Button btnCheckByPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckByPassport == null) {
        break missingId;
      }

      id = AppResources.id.btnCheckLayout;
      CardView btnCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckLayout == null) {
        break missingId;
      }

      id = AppResources.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvEmail;
      CustomInputLayout tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = AppResources.id.tvInn;
      CustomInputLayout tvInn = ViewBindings.findChildViewById(rootView, id);
      if (tvInn == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Taken by cast rather than found, because findChildViewById searches only below the given
      // view and viewRoot is that view itself.
      LinearLayout viewRoot = (LinearLayout) rootView;

      // Both casts apply to the same object; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentAutonalogBinding((LinearLayout) rootView, actionBar, btnCheck,
          btnCheckByPassport, btnCheckLayout, divider, tvDesc, tvEmail, tvInn, tvTitle, viewRoot);
    }
    // The resource name replaces the numeric ID in the message, so a missing tvInn shows up by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
