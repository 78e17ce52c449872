/*
 * Describes how a component is sized or placed. AutoLayout gives a width and a height Size, and
 * its square and fixed-size subclasses narrow that. AbsolutePosition places the component by
 * horizontal and vertical constraints instead. The companion offers the common hug and fill
 * combinations.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent

import androidx.compose.runtime.Immutable
import org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.constraints.HorizontalConstraints
import org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.constraints.VerticalConstraints

@Immutable
sealed interface Layout {
    open class AutoLayout(
        open val width: Size,
        open val height: Size,
    ) : Layout

    /**
     * Passes one Size as both dimensions, so SquareSize(x) has width and height both equal to x.
     */
    class SquareSize(
        val value: Size,
    ) : AutoLayout(value, value)

    class AbsolutePosition(
        val horizontalConstraints: HorizontalConstraints,
        val verticalConstraints: VerticalConstraints,
    ) : Layout

    /**
     * Narrows the overridden properties to Size.Fixed, so both dimensions must be fixed sizes.
     */
    class FixedSize(
        override val width: Size.Fixed,
        override val height: Size.Fixed,
    ) : AutoLayout(width, height)

    companion object {
        val Hug: Layout = AutoLayout(width = Size.Hug, height = Size.Hug)
        val MaxSize: Layout = AutoLayout(width = Size.Fill, height = Size.Fill)
        val FillWidth: Layout = AutoLayout(
            width = Size.Fill,
            height = Size.Hug,
        )
        val FillHeight: Layout = AutoLayout(
            width = Size.Hug,
            height = Size.Fill,
        )
    }
}
