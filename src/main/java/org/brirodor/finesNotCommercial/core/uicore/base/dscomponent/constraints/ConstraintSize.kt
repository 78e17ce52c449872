/*
 * A size used inside constraints: either Hug or a Float-valued Fixed. Unlike Size, it has no Fill
 * mode.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.constraints

import androidx.compose.runtime.Immutable

@Immutable
sealed interface ConstraintSize {
    object Hug : ConstraintSize
    class Fixed(val value: Float) : ConstraintSize
}
