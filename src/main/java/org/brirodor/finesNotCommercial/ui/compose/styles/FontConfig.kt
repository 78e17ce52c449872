/*
 * Holds a text size and line height as plain integers plus a weight, with copies that change only
 * the weight.
 */
package org.brirodor.finesNotCommercial.ui.compose.styles

import androidx.compose.ui.text.font.FontWeight

data class FontConfig(
    val fontSize: Int,
    val lineHeight: Int,
    val fontWeight: FontWeight = FontWeight.Normal,
) {
    fun bold() = copy(fontWeight = FontWeight.Bold)
    fun medium() = copy(fontWeight = FontWeight.Medium)
    fun semibold() = copy(fontWeight = FontWeight.SemiBold)
}
