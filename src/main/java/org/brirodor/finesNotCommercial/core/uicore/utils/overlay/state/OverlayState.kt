/*
 * Pairs a cutout's geometry with its styling, falling back to the shared defaults.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.overlay.state

import androidx.compose.runtime.Immutable

@Immutable
class OverlayState(
    val subtraction: OverlaySubtractionState,
    val defaults: OverlayDefaults = OverlayDefaults.instance,
)
