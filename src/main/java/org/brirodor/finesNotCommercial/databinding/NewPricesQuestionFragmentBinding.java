/*
 * Binds a LinearLayout-rooted fragment layout to an action bar and four TextViews found by id.
 * Both inflate overloads funnel into bind, which can also be called on an already inflated view.
 * bind searches for the children one after another and returns a binding only when every lookup
 * succeeds. A missing child stops the search and raises a NullPointerException carrying the
 * resource name of that child's id.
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
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class NewPricesQuestionFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ActionBarView actionBar;
    @NonNull
    public final TextView tvNewPricesLink;
    @NonNull
    public final TextView tvSaleInfo;
    @NonNull
    public final TextView tvSaleTerm;
    @NonNull
    public final TextView tvSumFines;

    @NonNull
    public static NewPricesQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with no parent there are no container layout parameters and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewPricesQuestionFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout parameters are taken from parent while attaching is left to addView, so bind
        // always gets the inflated root and never the parent. attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(AppResources.layout.new_prices_question_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private NewPricesQuestionFragmentBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
            @NonNull TextView tvNewPricesLink, @NonNull TextView tvSaleInfo, @NonNull TextView tvSaleTerm,
            @NonNull TextView tvSumFines) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.tvNewPricesLink = tvNewPricesLink;
        this.tvSaleInfo = tvSaleInfo;
        this.tvSaleTerm = tvSaleTerm;
        this.tvSumFines = tvSumFines;
    }

    @NonNull
    public static NewPricesQuestionFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is actionBar, tvNewPricesLink, tvSaleInfo, tvSaleTerm, tvSumFines. If
        // tvSaleInfo and tvSumFines were both absent, only tvSaleInfo would be reported.
        missingId: {
            id = AppResources.id.actionBar;
            ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = AppResources.id.tvNewPricesLink;
            TextView tvNewPricesLink = ViewBindings.findChildViewById(rootView, id);
            if (tvNewPricesLink == null) {
                break missingId;
            }

            id = AppResources.id.tvSaleInfo;
            TextView tvSaleInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleInfo == null) {
                break missingId;
            }

            id = AppResources.id.tvSaleTerm;
            TextView tvSaleTerm = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleTerm == null) {
                break missingId;
            }

            id = AppResources.id.tvSumFines;
            TextView tvSumFines = ViewBindings.findChildViewById(rootView, id);
            if (tvSumFines == null) {
                break missingId;
            }

            // The cast demands a LinearLayout root.
            return new NewPricesQuestionFragmentBinding((LinearLayout) rootView, actionBar,
                    tvNewPricesLink, tvSaleInfo, tvSaleTerm, tvSumFines);
        }
        // id still holds the value set just before the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
