/*
 * Gives a second preview of VehicleDataCard, this time with an unspaced gosnomer, so both plate
 * string shapes can be checked.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun VehicleDataCardPreview2() {
    VehicleDataCard(
        gosnomer = "А123БВ777",
        stateRegNumber = "9913415809",
        onCopy = {},
    )
}
