/*
 * Adds a helper that runs an action with the view after each of its layout changes.
 */
@file:JvmName("PayHeaderItemDecorationKt")

package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.view.View

fun View.doOnEachNextLayout(action: (view: View) -> Unit) {
    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        action(view)
    }
}
