/*
 * Gives the default navigation toolbar config, built from theme colors.
 */
package org.brirodor.finesNotCommercial.ui.compose.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.views.NavigationToolbarConfig

object AppNavigationToolbarStyles {

    /**
     * The shadow reuses the title gray at alpha 0.1f, a faint copy of that theme color instead of
     * a separate palette entry.
     */
    @Composable
    fun default() = NavigationToolbarConfig(
        backgroundColor = MonkeyColors.oldNavigationBackground.themeColor(),
        titleColor = MonkeyColors.grayPrimary.themeColor(),
        titleFontSize = 16.sp,
        titleFontWeight = FontWeight.Bold,
        shadowColor = MonkeyColors.grayPrimary.themeColor().copy(alpha = 0.1f)
    )
}
