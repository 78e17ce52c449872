/*
 * Groups the action button's fixed numbers, such as the label line limit, background alpha, and dp
 * sizes, spacings and paddings. @Immutable lets Compose treat instances as stable.
 */
package org.brirodor.finesNotCommercial.core.uicore.components.actionbutton.state

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
class ActionButtonDefaults(
    val labelMaxLines: Int = 2,
    val backgroundAlpha: Float = 0.15f,
    val contentSize: Dp = 24.dp,
    val backgroundSize: Dp = 48.dp,
    val progressWidth: Dp = 2.dp,
    val verticalSpace: Dp = 4.dp,
    val contentHorizontalPadding: Dp = 16.dp,
)
