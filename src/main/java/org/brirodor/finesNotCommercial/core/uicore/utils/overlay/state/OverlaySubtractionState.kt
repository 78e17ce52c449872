/*
 * Describes the overlay cutout by its top-left offset, its rounded shape and its size in Dp.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.overlay.state

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.DpSize

class OverlaySubtractionState(
    val topLeftCoordinates: Offset,
    val shape: RoundedCornerShape,
    val size: DpSize,
)
