/*
 * Wraps the layout_fines_status layout: a ConstraintLayout root with an ImageView and two
 * TextViews. inflate creates the root and passes it to bind. bind resolves imageView5, tv_content
 * and tv_title in that order, throws a NullPointerException naming the first absent ID, and only
 * then casts the root and fills the final fields. Because each lookup searches the root's
 * children, a root that is not a ViewGroup fails on the first lookup and not on the cast.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class LayoutFinesStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static LayoutFinesStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFinesStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToRoot) {
        // Attach stays false so the inflater returns the new root. A true attachToRoot requires a
        // non-null parent for addView.
        View root = inflater.inflate(AppResources.layout.layout_fines_status, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private LayoutFinesStatusBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView imageView5, @NonNull TextView tvContent,
                                     @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imageView5 = imageView5;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutFinesStatusBinding bind(@NonNull View rootView) {
        int idImageView5 = AppResources.id.imageView5;
        ImageView imageView5 = ViewBindings.findChildViewById(rootView, idImageView5);
        if (imageView5 == null) {
            String missingId = rootView.getResources().getResourceName(idImageView5);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ItemTabDocumentsReqsBinding uses the same tv_content ID. This works because each lookup
        // is scoped to its own root, so IDs need only be unique within one layout's tree.
        int idTvContent = AppResources.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, idTvContent);
        if (tvContent == null) {
            String missingId = rootView.getResources().getResourceName(idTvContent);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Here tvTitle maps to the tv_title ID, while ItemTaxBinding maps its tvTitle to tvTitle,
        // so each binding must use the ID of its own layout.
        int idTvTitle = AppResources.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, idTvTitle);
        if (tvTitle == null) {
            String missingId = rootView.getResources().getResourceName(idTvTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after all three children are found. A root that is not a
        // ConstraintLayout throws ClassCastException.
        return new LayoutFinesStatusBinding((ConstraintLayout) rootView, imageView5, tvContent, tvTitle);
    }
}
