/*
 * Lays out a vertically scrolling column for a roads help screen: a vehicle data card on top, a
 * one-dp divider line, then a support section. The caller supplies the vehicle number,
 * registration and support title as strings, plus one action callback, which reaches only the
 * card.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadHelpAction

@Composable
fun WrongVehicleContent(
    vehicleNumber: String,
    vehicleRegistration: String,
    supportTitleInfo: String,
    onAction: (RoadHelpAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The background comes before verticalScroll in the chain, so it fills the visible area while
    // the children scroll inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MonkeyColors.mainBackground.themeColor())
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card is the only child given onAction, so every RoadHelpAction sent from this
        // content comes from it.
        VehicleDataCard(
            vehicleNumber = vehicleNumber,
            vehicleRegistration = vehicleRegistration,
            modifier = Modifier
                .fillMaxWidth()
                .background(MonkeyColors.cardDefaultSolid.themeColor()),
            onAction = onAction
        )

        // A 1.dp-high full-width Spacer with a background serves as the divider line.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MonkeyColors.itemDivider.themeColor())
        )

        // The notice is always passed as a fixed empty string.
        RoadSupportContent(
            supportTitleInfo = supportTitleInfo,
            notice = ""
        )
    }
}

/**
 * Renders the content inside MonkeyTheme with sample strings and a no-op action handler.
 */
@Preview
@Composable
private fun WrongVehicleContentPreview() {
    MonkeyTheme {
        WrongVehicleContent(
            supportTitleInfo = "Поддержка",
            vehicleNumber = "р555ре77",
            vehicleRegistration = "свит 63",
            onAction = {},
        )
    }
}
