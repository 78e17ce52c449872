/*
 * Gives fixed font sizes in sp units, which scale with the user's system font setting.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components

import androidx.compose.ui.unit.sp

/**
 * Константы для стилей текста
 */
object TextStyles {
    val titleFontSize = 19.sp
    val subtitleFontSize = 13.sp
    val contentFontSize = 17.sp
    val largeFontSize = 22.sp
    val headerFontSize = 16.sp
    /**
     * These last two are named by role, without the FontSize suffix the others use.
     */
    val caption = 14.sp
    val secondary = 15.sp
}
