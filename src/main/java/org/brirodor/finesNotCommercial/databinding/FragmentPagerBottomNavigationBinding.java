/*
 * Inflates or binds the fragment_pager_bottom_navigation layout and exposes its required views as
 * final, non-null fields. Both inflate methods end in bind, which looks up each child by ID and
 * gives them all to the private constructor. The binding keeps no other state, and bind never
 * returns a partial result: a missing view throws instead.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentPagerBottomNavigationBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, whose return type is narrowed to ConstraintLayout
     * so they need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FrameLayout divider;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ConstraintLayout viewContent;

    @NonNull
    public final FrameLayout viewPremiumBubble;

    @NonNull
    public final FrameLayout viewPremiumFreeBubble;

    @NonNull
    public static FragmentPagerBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no container to take layout params from and is not
        // attached; the caller adds getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPagerBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and the
        // addView below does the attaching; parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(AppResources.layout.fragment_pager_bottom_navigation, parent, false);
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

    private FragmentPagerBottomNavigationBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout divider,
            @NonNull FrameLayout overlayContainer, @NonNull ViewPager2 pager,
            @NonNull ConstraintLayout viewContent, @NonNull FrameLayout viewPremiumBubble,
            @NonNull FrameLayout viewPremiumFreeBubble) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.divider = divider;
        this.overlayContainer = overlayContainer;
        this.pager = pager;
        this.viewContent = viewContent;
        this.viewPremiumBubble = viewPremiumBubble;
        this.viewPremiumFreeBubble = viewPremiumFreeBubble;
    }

    @NonNull
    public static FragmentPagerBottomNavigationBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the first
        // view not found. For example, if bottomNavigation exists but divider does not, id still
        // holds AppResources.id.divider after the jump.
        missingId: {
            id = AppResources.id.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = AppResources.id.divider;
            FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = AppResources.id.overlayContainer;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }

            id = AppResources.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root itself, cast rather than looked up, so it is the same object getRoot()
            // returns; a root of another type fails here with ClassCastException.
            ConstraintLayout viewContent = (ConstraintLayout) rootView;

            id = AppResources.id.viewPremiumBubble;
            FrameLayout viewPremiumBubble = ViewBindings.findChildViewById(rootView, id);
            if (viewPremiumBubble == null) {
                break missingId;
            }

            id = AppResources.id.viewPremiumFreeBubble;
            FrameLayout viewPremiumFreeBubble = ViewBindings.findChildViewById(rootView, id);
            if (viewPremiumFreeBubble == null) {
                break missingId;
            }

            return new FragmentPagerBottomNavigationBinding((ConstraintLayout) rootView, bottomNavigation, divider,
                    overlayContainer, pager, viewContent, viewPremiumBubble, viewPremiumFreeBubble);
        }
        // Reached only by a break; the numeric ID becomes its package:type/entry resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
