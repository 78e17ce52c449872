/*
 * Binds the vehicle-check screen to typed fields: an action bar, a scroll view, a frame for
 * loading content, and four included blocks named for data, error, loading and success. Each
 * included block is found by id and then wrapped in its own nested binding before the next lookup
 * runs. Lookups follow a fixed order, and the first absent view stops bind with a
 * NullPointerException naming its resource. The root must be a LinearLayout, which getRoot
 * returns.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentOsagoCheckAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Nested binding for the block showing vehicle data; its children are reached through this
   * object rather than the root.
   */
  @NonNull
  public final ViewOsagoCheckAutoDataBinding viewAutoData;

  /**
   * Nested binding for the error block. It coexists with the loading and success blocks, since all
   * four are required to be present in the layout at once.
   */
  @NonNull
  public final ViewOsagoCheckAutoErrorBinding viewErrorState;

  @NonNull
  public final FrameLayout viewLoadingContent;

  /**
   * Nested binding for the loading block. It is separate from viewLoadingContent, which is a plain
   * FrameLayout field.
   */
  @NonNull
  public final ViewOsagoCheckAutoLoadingBinding viewLoadingState;

  /**
   * Nested binding for the success block, the last required view to be checked.
   */
  @NonNull
  public final ViewOsagoCheckAutoSuccessBinding viewSuccessState;

  private FragmentOsagoCheckAutoBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull ScrollView scrollView,
      @NonNull ViewOsagoCheckAutoDataBinding viewAutoData,
      @NonNull ViewOsagoCheckAutoErrorBinding viewErrorState,
      @NonNull FrameLayout viewLoadingContent,
      @NonNull ViewOsagoCheckAutoLoadingBinding viewLoadingState,
      @NonNull ViewOsagoCheckAutoSuccessBinding viewSuccessState) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.scrollView = scrollView;
    this.viewAutoData = viewAutoData;
    this.viewErrorState = viewErrorState;
    this.viewLoadingContent = viewLoadingContent;
    this.viewLoadingState = viewLoadingState;
    this.viewSuccessState = viewSuccessState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOsagoCheckAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOsagoCheckAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; the optional attach is done by addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_osago_check_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOsagoCheckAutoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides which id is reported: with scrollView and viewSuccessState
      // both absent, the message names scrollView.
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.viewAutoData;
      View viewAutoData = ViewBindings.findChildViewById(rootView, id);
      if (viewAutoData == null) {
        break missingId;
      }
      // Each nested bind is called right after its container is found, so a nested failure
      // surfaces before any later lookup of this method runs.
      ViewOsagoCheckAutoDataBinding binding_viewAutoData = ViewOsagoCheckAutoDataBinding.bind(viewAutoData);

      id = AppResources.id.viewErrorState;
      View viewErrorState = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorState == null) {
        break missingId;
      }
      ViewOsagoCheckAutoErrorBinding binding_viewErrorState = ViewOsagoCheckAutoErrorBinding.bind(viewErrorState);

      // This frame is kept as a raw FrameLayout and is not wrapped in a binding.
      id = AppResources.id.viewLoadingContent;
      FrameLayout viewLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingContent == null) {
        break missingId;
      }

      id = AppResources.id.viewLoadingState;
      View viewLoadingState = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingState == null) {
        break missingId;
      }
      ViewOsagoCheckAutoLoadingBinding binding_viewLoadingState = ViewOsagoCheckAutoLoadingBinding.bind(viewLoadingState);

      id = AppResources.id.viewSuccessState;
      View viewSuccessState = ViewBindings.findChildViewById(rootView, id);
      if (viewSuccessState == null) {
        break missingId;
      }
      ViewOsagoCheckAutoSuccessBinding binding_viewSuccessState = ViewOsagoCheckAutoSuccessBinding.bind(viewSuccessState);

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentOsagoCheckAutoBinding((LinearLayout) rootView, actionBar, scrollView,
          binding_viewAutoData, binding_viewErrorState, viewLoadingContent, binding_viewLoadingState,
          binding_viewSuccessState);
    }
    // id still names the view whose lookup returned null, and getResourceName turns it into
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
