/*
 * Gives five ways to place a component horizontally: offsets from both edges; an offset from one
 * edge plus a width; a left weight plus a width; or weights on both sides.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.constraints

import androidx.compose.runtime.Immutable

@Immutable
sealed interface HorizontalConstraints {
    /**
     * Unlike Left, Right and Center, this holds no ConstraintSize, only the two edge offsets.
     */
    class LeftRight(val leftOffset: Float, val rightOffset: Float) : HorizontalConstraints
    class Left(val leftOffset: Float, val width: ConstraintSize) : HorizontalConstraints
    class Right(val rightOffset: Float, val width: ConstraintSize) : HorizontalConstraints
    class Center(val leftWeight: Float, val width: ConstraintSize) : HorizontalConstraints
    class Scale(val leftWeight: Float, val rightWeight: Float) : HorizontalConstraints
}
