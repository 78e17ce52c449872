/*
 * Wraps the item_tab_documents_reqs layout: a FrameLayout root holding a CardView, an icon, three
 * text views and a ConstraintLayout, and bind must find each of them by ID. inflate builds the
 * view tree and hands the new root to bind, so both entry points run the same checks. bind looks
 * up the six children one at a time, throws a NullPointerException naming the first ID it cannot
 * find, and only then casts the root and builds the holder. The fields are final and set once in
 * the private constructor, so a binding always refers to a single view tree.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemTabDocumentsReqsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView btnItem;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final ConstraintLayout viewContent;

    @NonNull
    public static ItemTabDocumentsReqsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabDocumentsReqsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the new root and not parent. parent is still
        // passed so the root gets layout params that fit it. With attachToParent true, a null
        // parent makes addView throw.
        View root = inflater.inflate(AppResources.layout.item_tab_documents_reqs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ItemTabDocumentsReqsBinding(@NonNull FrameLayout rootView, @NonNull CardView btnItem,
                                        @NonNull ImageView ivIcon, @NonNull TextView tvContent, @NonNull TextView tvName,
                                        @NonNull TextView tvNumber, @NonNull ConstraintLayout viewContent) {
        this.rootView = rootView;
        this.btnItem = btnItem;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.viewContent = viewContent;
    }

    @NonNull
    public static ItemTabDocumentsReqsBinding bind(@NonNull View rootView) {
        // Lookups run in field order and the first missing ID stops bind. For example, with
        // btnItem present and ivIcon absent, the message names the ivIcon resource and no later
        // view is checked.
        int idBtnItem = AppResources.id.btnItem;
        CardView btnItem = ViewBindings.findChildViewById(rootView, idBtnItem);
        if (btnItem == null) {
            // getResourceName returns the ID's full package:type/entry name, so the message points
            // at the exact layout entry that is missing.
            String missingId = rootView.getResources().getResourceName(idBtnItem);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idIvIcon = AppResources.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, idIvIcon);
        if (ivIcon == null) {
            String missingId = rootView.getResources().getResourceName(idIvIcon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The field is tvContent but the resource ID is tv_content, unlike the camelCase IDs
        // around it, so the layout must keep that exact ID.
        int idTvContent = AppResources.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, idTvContent);
        if (tvContent == null) {
            String missingId = rootView.getResources().getResourceName(idTvContent);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idTvName = AppResources.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, idTvName);
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(idTvName);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idTvNumber = AppResources.id.tvNumber;
        TextView tvNumber = ViewBindings.findChildViewById(rootView, idTvNumber);
        if (tvNumber == null) {
            String missingId = rootView.getResources().getResourceName(idTvNumber);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idViewContent = AppResources.id.viewContent;
        ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, idViewContent);
        if (viewContent == null) {
            String missingId = rootView.getResources().getResourceName(idViewContent);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after every child is found. A root that is not a FrameLayout
        // throws ClassCastException here.
        return new ItemTabDocumentsReqsBinding((FrameLayout) rootView, btnItem, ivIcon, tvContent, tvName, tvNumber,
                viewContent);
    }
}
