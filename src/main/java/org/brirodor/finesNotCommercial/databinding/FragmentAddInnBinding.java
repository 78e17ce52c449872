/*
 * Exposes the views of AppResources.layout.fragment_add_inn as typed final fields: an action bar,
 * two buttons, a divider, title and description texts, and two CustomInputLayout inputs. inflate
 * creates the view tree and hands its root to bind. bind resolves the eight ids in field order and
 * returns a holder only when all resolve; otherwise it throws an exception that names the first
 * absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAddInnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnCheckByPassport;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView tvDesc;

  /**
   * Despite the tv prefix, tvEmail and tvInn are CustomInputLayout, not TextView; only tvDesc and
   * tvTitle are plain text views.
   */
  @NonNull
  public final CustomInputLayout tvEmail;

  @NonNull
  public final CustomInputLayout tvInn;

  @NonNull
  public final TextView tvTitle;

  private FragmentAddInnBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull Button btnCheck, @NonNull Button btnCheckByPassport, @NonNull FrameLayout divider,
      @NonNull TextView tvDesc, @NonNull CustomInputLayout tvEmail, @NonNull CustomInputLayout tvInn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnCheck = btnCheck;
    this.btnCheckByPassport = btnCheckByPassport;
    this.divider = divider;
    this.tvDesc = tvDesc;
    this.tvEmail = tvEmail;
    this.tvInn = tvInn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddInnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddInnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used for layout params; attaching happens below
    // and then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_add_inn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddInnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves the failing id for the message; if divider is
    // missing, for example, actionBar and both buttons were found and the four text and input
    // views are never searched.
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
      // A view under this id of another type fails with ClassCastException at this assignment, not
      // with the missing-id exception.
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

      // rootView is cast rather than searched; a non-LinearLayout root throws ClassCastException
      // only after all eight lookups succeed.
      return new FragmentAddInnBinding((LinearLayout) rootView, actionBar, btnCheck,
          btnCheckByPassport, divider, tvDesc, tvEmail, tvInn, tvTitle);
    }
    // Resources.getResourceName yields the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
