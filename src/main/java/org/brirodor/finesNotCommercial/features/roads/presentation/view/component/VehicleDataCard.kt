/*
 * Stateless composable that shows the vehicle a charge is tied to and sends the edit request up as
 * a RoadHelpAction, so the caller's onAction handler decides what editing means.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadHelpAction

/**
 * The vehicle a charge was assigned to (plate and STS number), with a button that sends
 * [RoadHelpAction.EditVehicleData].
 */
@Composable
fun VehicleDataCard(
    vehicleNumber: String,
    vehicleRegistration: String,
    modifier: Modifier = Modifier,
    onAction: (RoadHelpAction) -> Unit
) {
    // The caller's modifier is extended rather than replaced, so its settings apply before the
    // 16dp padding.
    Column(modifier = modifier.padding(16.dp)) {
        Text(text = vehicleNumber, color = themeColor(MonkeyColors.titleText), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // The registration number follows a fixed СТС prefix; an empty string leaves only the
        // prefix on screen.
        Text(text = "СТС $vehicleRegistration", color = themeColor(MonkeyColors.noticeText), fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp))
        // EditVehicleData is the only action this card ever sends.
        TextButton(onClick = { onAction(RoadHelpAction.EditVehicleData) }) {
            Text(text = "Изменить данные")
        }
    }
}
