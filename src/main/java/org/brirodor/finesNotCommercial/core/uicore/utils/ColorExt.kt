/*
 * Turns design-system color descriptions into Compose Color values for the current theme. Both
 * extensions take the dark flag as a parameter that defaults to isDarkTheme(), so a caller can
 * force one variant. Any subtype not matched falls back to ColorSource.default.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.typo.ColorSource
import org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.typo.DSColor

@Composable
fun ColorSource.getValue(
    darkTheme: Boolean = isDarkTheme(),
): Color {
    return when (this) {
        is ColorSource.Alias -> color.getValue(darkTheme)
        is ColorSource.Hex -> Color(color)
        else -> ColorSource.default.getValue(darkTheme)
    }
}

@Composable
fun DSColor.getValue(
    darkTheme: Boolean = isDarkTheme()
): Color {
    return when (this) {
        is DSColor.Static -> color
        is DSColor.LightDark -> if (darkTheme) dark else light
        else -> ColorSource.default.getValue(darkTheme)
    }
}
