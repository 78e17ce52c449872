/*
 * Holds what one widget card shows: a required icon and title, optional description and footer
 * texts defaulting to Empty, per-part colors, and a shimmer flag that is off by default.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core

import androidx.annotation.DrawableRes

data class WidgetCardConfig(
    @param:DrawableRes val iconRes: Int,
    val iconTint: UiColor = UiColor.Default,
    val title: UiText,
    val description: UiText = UiText.Empty,
    val footerWarning: UiText = UiText.Empty,
    val footerText: UiText = UiText.Empty,
    val borderColor: UiColor = UiColor.Default,
    val warningColor: UiColor = UiColor.Default,
    val footerColor: UiColor = UiColor.Default,
    val isShowShimmer: Boolean = false,
)
