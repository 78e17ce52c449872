/*
 * Previews WrongVehicleContent with a sample plate, a registration string already grouped with
 * spaces, and a support title; onAction does nothing.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.R

@Composable
@Preview
private fun WrongVehicleContentPreview() {
    // The title comes from app string resources, so the preview shows the real resource text
    // rather than a literal.
    val operatorTitle = stringResource(R.string.road_help_contact_operator_title)
    // vehicleRegistration is passed already grouped with spaces.
    WrongVehicleContent(
        vehicleNumber = "М584ВН 197",
        vehicleRegistration = "99 13 415809",
        supportTitleInfo = operatorTitle,
        onAction = {},
    )
}
