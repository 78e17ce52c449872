/*
 * Pairs a height and width as floats, and zero gives both values as 0f.
 */
package org.brirodor.finesNotCommercial.ui.compose.models

data class IconSize(val height: Float, val width: Float) {
    companion object {
        val zero = IconSize(0f, 0f)
    }
}
