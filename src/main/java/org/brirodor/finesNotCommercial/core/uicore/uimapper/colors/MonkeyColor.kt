package org.brirodor.finesNotCommercial.core.uicore.uimapper.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Describes one or various colors which can be used according to the scheme of the color.
 * The scheme can be static, i.e. with the same color for light and dark themes,
 *  or with different colors for each scheme
 */
@Immutable
sealed interface MonkeyColor {

    /**
     * Returns static color value.
     */
    @Immutable
    @JvmInline
    value class Static(val color: Color) : MonkeyColor

    /**
     * Returns pair of [light] and [dark] colors specific for each theme.
     */
    @Immutable
    data class Theme(
        val light: Color,
        val dark: Color,
    ) : MonkeyColor

    companion object {
        /**
         * Static, so light and dark themes both get the same fully transparent color.
         */
        val transparent = Static(Color.Transparent)
        /**
         * Color.Unspecified is the Compose "not set" marker rather than a drawable color, so check
         * isSpecified before drawing with it.
         */
        val unspecified = Static(Color.Unspecified)
    }
}
