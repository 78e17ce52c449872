/*
 * Bundles colors and an Int font size for a segmented control.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.ui.graphics.Color

data class SegmentedControlConfig(
    val backgroundColor:Color,
    val selectedColor: Color,
    val fontSize: Int,
    val fontColor: Color
)
