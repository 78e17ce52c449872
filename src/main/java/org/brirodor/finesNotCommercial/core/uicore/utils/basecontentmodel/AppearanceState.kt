/*
 * Bundles how a block is drawn: background, shape, shadow, an optional stroke and an optional
 * divider. By default, colors are transparent and the stroke and divider are absent.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColor
import org.brirodor.finesNotCommercial.core.uicore.utils.shadow.state.MonkeyShadowState
import org.brirodor.finesNotCommercial.core.uicore.utils.shape.DividerBottomShape

/**
 * The default shadow is built from the shape argument, so a custom shape also shapes the shadow
 * unless a shadow is passed explicitly.
 */
@Immutable
class AppearanceState(
    val backgroundColor: MonkeyColor = MonkeyColor.transparent,
    val shape: Shape = RectangleShape,
    val shadow: MonkeyShadowState = MonkeyShadowState(shape = shape),
    val stroke: Stroke? = null,
    val divider: Divider? = null
) {
    /**
     * With its defaults, a stroke has zero width and is transparent.
     */
    @Immutable
    class Stroke(
        val width: Dp = 0.dp,
        val color: MonkeyColor = MonkeyColor.transparent,
    )

    @Immutable
    class Divider(
        val color: MonkeyColor = MonkeyColor.transparent,
        val shape: Shape = DividerBottomShape(1.dp)
    )
}
