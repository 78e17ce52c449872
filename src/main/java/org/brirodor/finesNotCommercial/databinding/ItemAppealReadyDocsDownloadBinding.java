/*
 * Binds the item_appeal_ready_docs_download layout, whose LinearLayout root serves as btnDownload
 * and contains a TextView under tvName. Both inflate methods end in bind. bind takes the root
 * itself as the button, so tvName is the only id it looks up and the only one that can be reported
 * missing.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemAppealReadyDocsDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root: bind assigns the cast root here, so anything set on btnDownload
   * applies to the whole item.
   */
  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final TextView tvName;

  private ItemAppealReadyDocsDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDownload, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppealReadyDocsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppealReadyDocsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root; attaching happens below, only when asked, and
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_appeal_ready_docs_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppealReadyDocsDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before tvName is checked. Leaving id unassigned is allowed because
      // every path to the break sets it first.
      LinearLayout btnDownload = (LinearLayout) rootView;

      id = AppResources.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Passes the cast root twice, once as the root and once as btnDownload.
      return new ItemAppealReadyDocsDownloadBinding((LinearLayout) rootView, btnDownload, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
