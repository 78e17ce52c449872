/*
 * Shorthands for making a view visible or GONE, which also removes it from layout.
 */
package org.brirodor.finesNotCommercial.ui_core.extention

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.setVisibility(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
