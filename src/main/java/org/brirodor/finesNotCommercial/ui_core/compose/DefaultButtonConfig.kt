/*
 * Holds the sizing, colour and text settings passed to DefaultButton. Non-null fields must always
 * be supplied, while the nullable ones default to null and fall back to full width or derived
 * colours.
 */
package org.brirodor.finesNotCommercial.ui_core.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class DefaultButtonConfig(
    val height: Dp,
    val width: Dp? = null,
    val cornerRadius: Dp,
    val backgroundColor: Color,
    val disabledBackgroundColor: Color? = null,
    val titleColor: Color,
    val borderColor: Color,
    val borderWidth: Dp,
    val disabledTitleColor: Color? = null,
    val titleFontSize: TextUnit,
    val titleFontWeight: FontWeight
)
