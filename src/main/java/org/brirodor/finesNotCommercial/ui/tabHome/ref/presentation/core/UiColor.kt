/*
 * Models a color as a theme key, a fixed Color, or Default. asColor resolves each case to a Color
 * inside composition.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColor
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

sealed class UiColor {
    data object Default : UiColor()
    data class Theme(val colorKey: MonkeyColor) : UiColor()
    data class Static(val color: Color) : UiColor()

    /**
     * Default uses the caller's key and falls back to titleText when given null. Static bypasses
     * the theme entirely.
     */
    @Composable
    fun asColor(default: MonkeyColor? = MonkeyColors.titleText) = when (this) {
        is Static -> color
        is Theme -> themeColor(colorKey)
        is Default -> themeColor(default ?: MonkeyColors.titleText)
    }
}
