/*
 * Converts a DpSize to a pixel Size with a given Density, or with LocalDensity inside composition.
 * At density 2, a 10×20 dp size becomes 20×40 px.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize

internal fun DpSize.toPxSize(density: Density): Size = with(density) {
    Size(
        width = width.toPx(),
        height = height.toPx(),
    )
}

@Composable
internal fun DpSize.toPxSize(): Size = toPxSize(LocalDensity.current)
