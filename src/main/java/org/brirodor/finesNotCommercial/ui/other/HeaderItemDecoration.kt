package org.brirodor.finesNotCommercial.ui.other

import android.view.View

/**
 * The listener is never removed, so action runs after every later layout.
 */
inline fun View.doOnEachNextLayout(crossinline action: (view: View) -> Unit) {
    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        action(view)
    }
}
