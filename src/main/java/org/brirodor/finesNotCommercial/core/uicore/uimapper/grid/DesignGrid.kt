/*
 * Holds fixed spacing steps as Dp constants, rising from 2 to 128 dp, so every layout picks its
 * gaps from one scale.
 */
package org.brirodor.finesNotCommercial.core.uicore.uimapper.grid

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Каноничный шаг сетки проекта.
 */
object DesignGrid {

    /**
     * Smallest step, half of gap2XS.
     */
    val gap3XS: Dp = 2.dp

    val gap2XS: Dp = 4.dp

    val gapXS: Dp = 8.dp

    val gapS: Dp = 12.dp

    val gapM: Dp = 16.dp

    val gapL: Dp = 20.dp

    val gapXL: Dp = 24.dp

    val gap2XL: Dp = 32.dp

    val gap3XL: Dp = 40.dp

    val gap4XL: Dp = 48.dp

    val gap5XL: Dp = 64.dp

    val gap6XL: Dp = 72.dp

    val gap7XL: Dp = 96.dp

    /**
     * Largest step.
     */
    val gap8XL: Dp = 128.dp
}
