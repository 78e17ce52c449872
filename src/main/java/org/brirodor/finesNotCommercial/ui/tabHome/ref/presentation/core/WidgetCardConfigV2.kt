/*
 * Holds a widget card's display settings: the icon and title are required, and the other texts,
 * colors and shimmer fall back to defaults.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core

import androidx.annotation.DrawableRes

/**
 * As a data class, configs with equal fields compare equal, and copy() can toggle isShowShimmer
 * alone.
 */
data class WidgetCardConfigV2(
    @DrawableRes val iconRes: Int,
    val iconTint: UiColor = UiColor.Default,
    val title: UiTextConfig,
    val description: UiTextConfig = UiTextConfig.empty,
    val footerWarning: UiTextConfig = UiTextConfig.empty,
    val footerText: UiTextConfig = UiTextConfig.empty,
    val borderColor: UiColor = UiColor.Default,
    val isShowShimmer: Boolean = false,
    val shimmerConfig: ShimmerConfig = ShimmerConfig.Wide
)
