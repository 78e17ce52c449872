/*
 * Builds the button configs from theme colors. defaultGreen is the base, and the other two copy
 * it. They override only colors and border, so height, font and corner radius stay shared. A
 * change to the base therefore reaches all three styles.
 */
package org.brirodor.finesNotCommercial.ui.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui_core.compose.DefaultButtonConfig

object AppDefaultButtonStyles {

    /**
     * The border color matches the fill and has a width of 0, so the filled button shows no
     * visible outline.
     */
    @Composable
    fun defaultGreen() = DefaultButtonConfig(
        height = 56.dp,
        backgroundColor = MonkeyColors.actionButtonGreen.themeColor(),
        titleColor = MonkeyColors.white.themeColor(),
        borderColor = MonkeyColors.actionButtonGreen.themeColor(),
        borderWidth = 0.dp,
        titleFontSize = 17.sp,
        titleFontWeight = FontWeight.Bold,
        cornerRadius = 6.dp,
    )

    /**
     * The green border color and 0 width come from the base, so only the fill and the title color
     * change.
     */
    @Composable
    fun defaultGray() = defaultGreen().copy(
        backgroundColor = MonkeyColors.gray200.themeColor(),
        titleColor = MonkeyColors.grayPrimary.themeColor()
    )

    /**
     * Gives a clear fill, a 1dp green border and a green title, and takes every other value from
     * defaultGreen.
     */
    @Composable
    fun outlinedGreen() = defaultGreen().copy(
        backgroundColor = MonkeyColors.clear.themeColor(),
        titleColor = MonkeyColors.actionButtonGreen.themeColor(),
        borderColor = MonkeyColors.actionButtonGreen.themeColor(),
        borderWidth = 1.dp
    )

}
