/*
 * Renders VehicleDataCard in the IDE preview with a sample gosnomer, a registration number and a
 * copy callback that does nothing.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun VehicleDataCardPreview() {
    VehicleDataCard(
        gosnomer = "М584ВН 197",
        stateRegNumber = "7760927730",
        onCopy = {},
    )
}
