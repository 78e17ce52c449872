/*
 * Wraps the particle_wait_payment_methods layout, a RelativeLayout root holding one
 * CircularProgressView. Both inflate methods inflate the layout and call bind, which looks up the
 * progress view by id and exposes the root twice, as getRoot and as waitPaymentMethods. A missing
 * progress view makes bind throw with that id's resource name.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

public final class ParticleWaitPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final RelativeLayout waitPaymentMethods;

  private ParticleWaitPaymentMethodsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressView progress, @NonNull RelativeLayout waitPaymentMethods) {
    this.rootView = rootView;
    this.progress = progress;
    this.waitPaymentMethods = waitPaymentMethods;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticleWaitPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticleWaitPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching, if requested, is done by addView below.
    View root = inflater.inflate(AppResources.layout.particle_wait_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticleWaitPaymentMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.progress;
      CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so waitPaymentMethods and rootView are the same
      // RelativeLayout.
      RelativeLayout waitPaymentMethods = (RelativeLayout) rootView;

      // rootView is cast again here; both root arguments end up holding the same object.
      return new ParticleWaitPaymentMethodsBinding((RelativeLayout) rootView, progress,
          waitPaymentMethods);
    }
    // progress is the only lookup, so id here is always AppResources.id.progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
