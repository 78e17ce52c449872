/*
 * Pairs a strictly positive layout weight with a fill flag, which is true by default.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.weight

import androidx.annotation.FloatRange
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class Weight(
    @param:FloatRange(from = 0.0, fromInclusive = false) val value: Float,
    val fill: Boolean = true
)
