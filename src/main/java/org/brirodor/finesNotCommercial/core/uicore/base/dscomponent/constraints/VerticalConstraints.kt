/*
 * Mirrors HorizontalConstraints on the vertical axis. It offers top and bottom offsets; a single
 * edge offset plus a height; a top weight plus a height; or top and bottom weights.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.constraints

import androidx.compose.runtime.Immutable

@Immutable
sealed interface VerticalConstraints {
    /**
     * Unlike Top, Bottom and Center, this holds no ConstraintSize, only the two edge offsets.
     */
    class TopBottom(val topOffset: Float, val bottomOffset: Float) : VerticalConstraints
    class Top(val topOffset: Float, val height: ConstraintSize) : VerticalConstraints
    class Bottom(val bottomOffset: Float, val height: ConstraintSize) : VerticalConstraints
    class Center(val topWeight: Float, val height: ConstraintSize) : VerticalConstraints
    class Scale(val topWeight: Float, val bottomWeight: Float) : VerticalConstraints
}
