/*
 * Provides the default segmented control config from theme colors.
 */
package org.brirodor.finesNotCommercial.ui.compose.styles

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.views.SegmentedControlConfig

object AppSegmentedControlStyles {

    /**
     * fontSize is a plain Int of 13, not sp, so its unit depends on how SegmentedControlConfig
     * uses it.
     */
    @Composable
    fun default() = SegmentedControlConfig(
        backgroundColor = MonkeyColors.gray200.themeColor(),
        selectedColor = MonkeyColors.gray0.themeColor(),
        fontSize = 13,
        fontColor = MonkeyColors.grayPrimary.themeColor()
    )
}
