/*
 * Outline shape that covers only a dividerSize-tall strip along the bottom edge of the given
 * bounds, for drawing a bottom divider.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.shape

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Форма для отображения только нижней границы компонента.
 */
@StabilityInferred(parameters = 1)
class DividerBottomShape(private val dividerSize: Dp) : Shape {

     override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val borderSizePx = with(density) { dividerSize.toPx() }

         // The strip spans the full width and ignores layout direction. For example, 1.dp at
         // density 2.5 gives 2.5 px, so in a 48 px tall box the rectangle runs from y 45.5 to 48.
         return Outline.Rectangle(
            Rect(
              0f,
              size.height - borderSizePx,
              size.width,
              size.height
            )
         )
     }
}
