/*
 * Builds each subclass's dialog in one of two forms and exposes its views through aq.
 * onCreateDialog first looks, by reflection, for a ViewBinding class that a subclass names as its
 * type argument. If it finds one, it inflates it, sets its root as the content and calls initView.
 * Otherwise it sets getLayoutId() as the content and binds aq to the view found by
 * getRootLayoutId(). Plain-form subclasses reach their views only after calling
 * super.onCreateDialog. On tablets, every configuration change also calls the
 * changeOrientationView hook.
 */
package org.brirodor.finesNotCommercial.ui.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.StatedActivity;

/**
 * Base for dialogs built from the binding VB (or, in the plain form, from a layout) with
 * getDialogTheme(). aq is bound to the layout's root view.
 */
public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment {
    /**
     * Null until onCreateDialog runs; in the binding form it wraps the binding root, in the plain
     * form the view found by getRootLayoutId().
     */
    protected AQuery aq;
    private VB binding;

    public VB getBinding() {
        return binding;
    }

    protected int getDialogTheme() {
        return R.style.DialogTheme;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), getDialogTheme()) {

            // Touches that no view in the dialog consumes arrive here. Because super is not
            // called, the Dialog's own handling, which can cancel the dialog on an outside touch,
            // is skipped, and subclasses react in handleOutsideTouch instead.
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                handleOutsideTouch();

                return false;
            }
        };
        // A subclass declared with a raw BaseDialogFragment, as the dialogs in this package are,
        // has no parameterized superclass, so this is null and the plain form below is used.
        Class<VB> bindingClass = bindingClass(getClass());
        if (bindingClass != null) {
            try {
                // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean)
                // with no parent and attach false; a missing method or a failing call is rethrown
                // as IllegalStateException with the cause kept.
                binding = bindingClass.cast(bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, LayoutInflater.from(requireActivity()), null, false));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
            }
            dialog.setContentView(binding.getRoot());
            aq = new AQuery(binding.getRoot());
            initView();
            return dialog;
        }
        dialog.setContentView(getLayoutId());
        aq = new AQuery(dialog.findViewById(getRootLayoutId()));
        return dialog;
    }

    /** The binding class a subclass names as VB, or null in the plain form. */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> bindingClass(Class<?> cls) {
        // Walks from the concrete class upward. For example, Foo extends
        // BaseDialogFragment<FooBinding> yields FooBinding on the first step, while a
        // type-variable argument is not a Class and is passed over; ViewBinding itself is
        // excluded, so BaseDialogFragment<ViewBinding> counts as the plain form.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            java.lang.reflect.Type type = c.getGenericSuperclass();
            if (type instanceof java.lang.reflect.ParameterizedType) {
                for (java.lang.reflect.Type arg : ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && arg != ViewBinding.class && ViewBinding.class.isAssignableFrom((Class<?>) arg))
                        return (Class<T>) arg;
                }
            }
        }
        return null;
    }

    /** The binding form's views: binding is set. */
    protected void initView() {}

    protected void handleOutsideTouch() {}

    /** The plain form's layout and its root view; a dialog with a binding VB needs neither. */
    protected int getLayoutId() {
        return 0;
    }

    protected int getRootLayoutId() {
        return 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets get the hook; on other devices a configuration change does nothing beyond
        // the superclass.
        if (StatedActivity.isTablet(getActivity())) {
            changeOrientationView();
        }
    }

    protected void changeOrientationView() {

    }

    /** Closes the dialog; a dialog already gone (state saved) is left alone. */
    protected void hide() {
        try {
            dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    protected void changeMargins(View view) {
        // Acts only when the view's layout params are margin params; a null view or other params
        // leave it unchanged. Both sides get the same dialog_horizontal_margin size in pixels, and
        // top and bottom margins are kept.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_horizontal_margin);
            ((ViewGroup.MarginLayoutParams)view.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_horizontal_margin);
        }
    }
}
