/*
 * Previews NoVehicleDataCard with a FinesCardState.NoVehicleData built from two fixed strings,
 * drawn on a background because showBackground is true.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.NoVehicleDataCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

@Preview(showBackground = true)
@Composable
private fun NoVehicleDataPreview() {
    val noVehicleData = FinesCardState.NoVehicleData(
        "title",
        "message",
    )
    // The empty lambda fills the card's trailing callback parameter.
    NoVehicleDataCard(noVehicleData) {}
}
