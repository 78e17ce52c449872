/*
 * Wraps the item_tab_documents_title layout, a single TextView that serves both as the root and as
 * tvTitle. The two inflate overloads create the view and send it through bind. bind does no
 * lookups: it rejects null and casts the same view into both fields.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemTabDocumentsTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ItemTabDocumentsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabDocumentsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater would return parent if asked to attach, so attaching is done by hand below.
        // A true attachToParent needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.item_tab_documents_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    private ItemTabDocumentsTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemTabDocumentsTitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields hold the same TextView, so text set through tvTitle changes the root view. A
        // root of any other type throws ClassCastException.
        return new ItemTabDocumentsTitleBinding((TextView) rootView, (TextView) rootView);
    }
}
