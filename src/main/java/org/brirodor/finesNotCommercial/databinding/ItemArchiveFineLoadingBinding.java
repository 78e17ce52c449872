/*
 * Binds the views of the archive-fine loading item layout to typed fields, so callers reach
 * btnRepeat, fullProgress, the three texts and the viewError and viewLoaging containers without
 * repeated lookups. Both inflate overloads lead into bind, which finds each required child by id.
 * It either returns a fully filled instance or throws naming the first missing view. An instance
 * holds only these final references and does not change after it is built.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemArchiveFineLoadingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot as a FrameLayout, a type
   * that rests on the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRepeat;

  @NonNull
  public final CircularProgressView fullProgress;

  @NonNull
  public final TextView tvErrorDesc;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewError;

  @NonNull
  public final LinearLayout viewLoaging;

  @NonNull
  public static ItemArchiveFineLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveFineLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false, so the inflater can use parent to build the root's layout params
    // yet still returns the root itself. With true it would return parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(AppResources.layout.item_archive_fine_loading, parent, false);
    if (attachToParent) {
      // Attaching is done here instead; attachToParent true with a null parent fails with a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @SuppressWarnings("NullableProblems")
  private ItemArchiveFineLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRepeat,
      @NonNull CircularProgressView fullProgress, @NonNull TextView tvErrorDesc,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewError, @NonNull LinearLayout viewLoaging) {
    this.rootView = rootView;
    this.btnRepeat = btnRepeat;
    this.fullProgress = fullProgress;
    this.tvErrorDesc = tvErrorDesc;
    this.tvErrorTitle = tvErrorTitle;
    this.tvTitle = tvTitle;
    this.viewError = viewError;
    this.viewLoaging = viewLoaging;
  }

  @NonNull
  public static ItemArchiveFineLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if btnRepeat is
      // found but fullProgress is not, id still holds fullProgress's id when the block is left,
      // and the exception names that view.
      id = AppResources.id.btnRepeat;
      TextView btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = AppResources.id.fullProgress;
      CircularProgressView fullProgress = ViewBindings.findChildViewById(rootView, id);
      if (fullProgress == null) {
        break missingId;
      }

      id = AppResources.id.tvErrorDesc;
      TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewError;
      ConstraintLayout viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      id = AppResources.id.viewLoaging;
      LinearLayout viewLoaging = ViewBindings.findChildViewById(rootView, id);
      if (viewLoaging == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root view is not a FrameLayout.
      return new ItemArchiveFineLoadingBinding((FrameLayout) rootView, btnRepeat, fullProgress,
          tvErrorDesc, tvErrorTitle, tvTitle, viewError, viewLoaging);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks a required view fail at bind
    // time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
