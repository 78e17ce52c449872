/*
 * Renders NoVehicleDataCard in the Compose preview from a NoVehicleData state holding two literal
 * strings.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.NoVehicleDataCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

/**
 * showBackground = true draws a background behind the card, and the function stays private while
 * the preview tooling still renders it.
 */
@Preview(showBackground = true)
@Composable
private fun NoVehicleDataPreviewAlt() {
    val noVehicleData = FinesCardState.NoVehicleData(
        "title",
        "message",
    )
    NoVehicleDataCard(noVehicleData) {}
}
