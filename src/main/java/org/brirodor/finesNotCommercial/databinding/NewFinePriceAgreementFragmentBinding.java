/*
 * Binds a fragment layout whose root is a ConstraintLayout to its action bar, OK button, a
 * LinearLayout container and three TextViews. inflate creates the tree and delegates to bind,
 * which checks the children in a fixed order. The binding is built only if all six are found; the
 * first missing one ends the lookup with an exception naming its id. The public root field and
 * getRoot refer to the same ConstraintLayout object.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class NewFinePriceAgreementFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ActionBarView actionBar;
    @NonNull
    public final Button btnOk;
    @NonNull
    public final LinearLayout container;
    /**
     * Same object as rootView; bind sets it by casting the passed view rather than by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvAdditionalText;
    @NonNull
    public final TextView tvPrePoints;
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static NewFinePriceAgreementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFinePriceAgreementFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout parameters only. Adding is done below so that bind receives this
        // layout's root, and a non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.new_fine_price_agreement_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private NewFinePriceAgreementFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ActionBarView actionBar,
            @NonNull Button btnOk, @NonNull LinearLayout container, @NonNull ConstraintLayout root,
            @NonNull TextView tvAdditionalText, @NonNull TextView tvPrePoints, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.btnOk = btnOk;
        this.container = container;
        this.root = root;
        this.tvAdditionalText = tvAdditionalText;
        this.tvPrePoints = tvPrePoints;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static NewFinePriceAgreementFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is reassigned before every lookup, so on a break it identifies the first
        // view not found. With container missing, for example, the message names container and the
        // three TextViews are never searched.
        missingId: {
            id = AppResources.id.actionBar;
            ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = AppResources.id.btnOk;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = AppResources.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // root needs no id check because it is the passed view itself. If the view is not a
            // ConstraintLayout, this cast throws ClassCastException before any TextView is looked
            // up.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = AppResources.id.tvAdditionalText;
            TextView tvAdditionalText = ViewBindings.findChildViewById(rootView, id);
            if (tvAdditionalText == null) {
                break missingId;
            }

            id = AppResources.id.tvPrePoints;
            TextView tvPrePoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPrePoints == null) {
                break missingId;
            }

            id = AppResources.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reaching here means all six lookups returned non-null views, which the @NonNull
            // fields rely on.
            return new NewFinePriceAgreementFragmentBinding((ConstraintLayout) rootView, actionBar,
                    btnOk, container, root, tvAdditionalText, tvPrePoints, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
