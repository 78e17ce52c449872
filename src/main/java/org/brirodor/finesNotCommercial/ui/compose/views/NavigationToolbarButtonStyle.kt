/*
 * Models a toolbar button's look as exactly one of two sealed cases: an icon with painter, size
 * and color, or text with font size, weight and color. A when over it needs no else branch.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit

sealed class NavigationToolbarButtonStyle {
    data class NavigationToolbarButtonIcon(val image: Painter, val size: DpSize, val color: Color) : NavigationToolbarButtonStyle()
    data class NavigationToolbarButtonText(val text: String, val fontSize: TextUnit, val fontWeight: FontWeight, val color: Color): NavigationToolbarButtonStyle()
}
