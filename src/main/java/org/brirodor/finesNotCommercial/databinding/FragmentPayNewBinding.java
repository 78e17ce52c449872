/*
 * Binds the fragment_pay_new layout, giving typed access to its four plain views and two included
 * sections. inflate and bind work together: inflate creates the tree, then bind finds each
 * required child, wraps the two included sections with their own binding classes, and calls the
 * constructor. Nothing is stored but these final references.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentPayNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final FrameLayout btnHeaderFines;

    @NonNull
    public final RecyclerView finesList;

    @NonNull
    public final FrameLayout viewFooter;

    /**
     * Holds an ItemPayGroupFinesBinding over the view with ID viewHeader, so the header's children
     * are read through it.
     */
    @NonNull
    public final ItemPayGroupFinesBinding viewHeader;

    @NonNull
    public final ViewPayFlyButtonBinding viewPayButton;

    @NonNull
    public static FragmentPayNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null; inflation itself never attaches,
        // which is why addView follows.
        View root = inflater.inflate(AppResources.layout.fragment_pay_new, parent, false);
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

    private FragmentPayNewBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
            @NonNull FrameLayout btnHeaderFines, @NonNull RecyclerView finesList,
            @NonNull FrameLayout viewFooter, @NonNull ItemPayGroupFinesBinding viewHeader,
            @NonNull ViewPayFlyButtonBinding viewPayButton) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.btnHeaderFines = btnHeaderFines;
        this.finesList = finesList;
        this.viewFooter = viewFooter;
        this.viewHeader = viewHeader;
        this.viewPayButton = viewPayButton;
    }

    @NonNull
    public static FragmentPayNewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and each sets id first, so a missing btnHeaderFines leaves
        // id at that ID and skips the remaining searches.
        missingId: {
            id = AppResources.id.actionBar;
            ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = AppResources.id.btnHeaderFines;
            FrameLayout btnHeaderFines = ViewBindings.findChildViewById(rootView, id);
            if (btnHeaderFines == null) {
                break missingId;
            }

            id = AppResources.id.finesList;
            RecyclerView finesList = ViewBindings.findChildViewById(rootView, id);
            if (finesList == null) {
                break missingId;
            }

            id = AppResources.id.viewFooter;
            FrameLayout viewFooter = ViewBindings.findChildViewById(rootView, id);
            if (viewFooter == null) {
                break missingId;
            }

            id = AppResources.id.viewHeader;
            View viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }
            // The nested bind checks the header's own children and throws on its own if one is
            // missing, before viewPayButton is even searched.
            ItemPayGroupFinesBinding binding_viewHeader = ItemPayGroupFinesBinding.bind(viewHeader);

            id = AppResources.id.viewPayButton;
            View viewPayButton = ViewBindings.findChildViewById(rootView, id);
            if (viewPayButton == null) {
                break missingId;
            }
            ViewPayFlyButtonBinding binding_viewPayButton = ViewPayFlyButtonBinding.bind(viewPayButton);

            // A root that is not a LinearLayout fails this cast.
            return new FragmentPayNewBinding((LinearLayout) rootView, actionBar, btnHeaderFines, finesList,
                    viewFooter, binding_viewHeader, binding_viewPayButton);
        }
        // Reached only via a break; the numeric ID is converted to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
