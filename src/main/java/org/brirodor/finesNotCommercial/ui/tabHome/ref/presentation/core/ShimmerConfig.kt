/*
 * Bundles end paddings and heights for a top and a bottom line. Wide and Compact differ only in
 * end paddings and share the default heights.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ShimmerConfig(
    val topLinePaddingEnd: Dp,
    val bottomLinePaddingEnd: Dp,
    val topLineHeight: Dp = 16.dp,
    val bottomLineHeight: Dp = 26.dp
) {
    companion object {
        val Wide = ShimmerConfig(40.dp, 120.dp)
        val Compact = ShimmerConfig(18.dp, 58.dp)
    }
}
