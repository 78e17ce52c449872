/*
 * Builds two Material Colors palettes once, when the file loads, from the light and dark halves of
 * the MonkeyColors pairs, and returns one of them based on a theme flag. Slots not set here keep
 * the defaults of lightColors and darkColors.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.color

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors

private val MonkeyLightColorScheme = lightColors(
    primary = MonkeyColors.accentColor.light,
    secondary = MonkeyColors.buttonCommon.light,
    background = MonkeyColors.backgroundMain.light,
    surface = MonkeyColors.cardDefaultSolid.light,
    onBackground = MonkeyColors.titleText.light,
    onSurface = MonkeyColors.titleText.light
)

private val MonkeyDarkColorScheme = darkColors(
    primary = MonkeyColors.accentColor.dark,
    secondary = MonkeyColors.buttonCommon.dark,
    background = MonkeyColors.backgroundMain.dark,
    surface = MonkeyColors.cardDefaultSolid.dark,
    onBackground = MonkeyColors.titleText.dark,
    onSurface = MonkeyColors.titleText.dark
)

internal fun monkeyColorScheme(isDarkMode: Boolean): Colors {
    // Returns the shared instance, so every call with the same flag yields the same Colors object.
    return if (isDarkMode) {
        MonkeyDarkColorScheme
    } else {
        MonkeyLightColorScheme
    }
}
