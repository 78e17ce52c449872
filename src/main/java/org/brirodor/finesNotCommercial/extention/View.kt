/*
 * These are shortcuts for a view's visibility. invisible keeps the view's layout space, while gone
 * gives that space up.
 */
package org.brirodor.finesNotCommercial.extention

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
