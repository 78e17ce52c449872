/*
 * A design-system color is either one fixed Compose Color or a pair that holds separate light and
 * dark Colors.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.typo

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
sealed interface DSColor {
    class Static(
        val color: Color
    ) : DSColor

    class LightDark(
        val light: Color,
        val dark: Color,
    ) : DSColor

    /**
     * Ready-made Static instances wrapping Color.Unspecified and Color.Transparent.
     */
    companion object {
        val unspecified = Static(Color.Unspecified)
        val transparent = Static(Color.Transparent)
    }
}
