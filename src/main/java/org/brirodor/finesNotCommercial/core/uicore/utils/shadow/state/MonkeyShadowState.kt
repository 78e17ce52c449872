/*
 * Describes one shadow's shape, blur radius, offsets, spread and color alpha percentage (4 by
 * default), and takes its color and blur mode from defaults. The 1..100 range is only a lint
 * annotation, so nothing here rejects other values at runtime.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.shadow.state

import androidx.annotation.IntRange
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
class MonkeyShadowState(
    /** Форма тени. */
    val shape: Shape = RoundedCornerShape(8.dp),

    /** Радиус размытия. */
    val blurRadius: Dp = 0.dp,

    /** Процент Alpha в цвете тени. */
    @param:IntRange(from = 1, to = 100) val colorAlphaPercent: Int = 4,

    /** Горизонтальное смещение. */
    val offsetX: Dp = 0.dp,

    /** Вертикальное смещение. */
    val offsetY: Dp = 0.dp,

    /** Распространение тени. */
    val spread: Dp = 0.dp,

    val defaults: MonkeyShadowDefaults = MonkeyShadowDefaults.instance
) {

}
