/*
 * Bundles the background, title text, divider and shadow styling of a navigation toolbar into one
 * immutable value.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * By default the shadow is on and the divider is off and transparent; shadowColor has no default,
 * so every caller must pass it.
 */
data class NavigationToolbarConfig(
    val backgroundColor: Color,
    val titleColor: Color,
    val titleFontSize: TextUnit,
    val titleFontWeight: FontWeight,
    val addDivider: Boolean = false,
    val addShadow: Boolean = true,
    val dividerHeight: Dp = 1.dp,
    val dividerColor: Color = Color.Transparent,
    val shadowHeight: Dp = 1.dp,
    val shadowColor: Color
)
