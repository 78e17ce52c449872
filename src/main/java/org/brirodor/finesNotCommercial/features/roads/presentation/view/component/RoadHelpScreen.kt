/*
 * Renders the road-help flow as a column with a top bar that has a back button, above a box whose
 * content depends on the current sub-screen in RoadHelpState. Every child, including the back
 * click, sends user actions out through the single onAction callback. The caller switches between
 * sub-screens by supplying a new state. A preview renders the screen with a default state, and a
 * helper maps each sub-screen to a title string.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadHelpAction
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadHelpScreen
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadHelpState

/**
 * Holds no state of its own and redraws whatever uiState it receives; the modifier parameter
 * applies only to the outer column.
 */
@Composable
fun RoadHelpScreen(
    uiState: RoadHelpState,
    onAction: (RoadHelpAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(color = themeColor(MonkeyColors.mainBackground)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back click becomes a NavigateBack action rather than navigating directly.
        RoadHelpTopBar(
            onBackClick = { onAction(RoadHelpAction.NavigateBack) }
        )

        // Fills the space left under the top bar and pins the chosen content to the top start.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = themeColor(MonkeyColors.mainBackground)),
            contentAlignment = Alignment.TopStart
        ) {
            // Branches on the sub-screen type; Other draws nothing, so only the top bar and
            // background show.
            when (val screen = uiState.currentScreen) {
                is RoadHelpScreen.MainHelp -> {
                    MainHelpContent(
                        onAction = onAction
                    )
                }

                is RoadHelpScreen.WrongVehicleAssigned -> {
                    // Vehicle number and registration are read from the state, not from the screen
                    // object.
                    WrongVehicleContent(
                        vehicleNumber = uiState.vehicleNumber,
                        vehicleRegistration = uiState.vehicleRegistration,
                        supportTitleInfo = stringResource(R.string.road_help_if_data_correct_title),
                        onAction = onAction
                    )
                }

                is RoadHelpScreen.AlreadyPaid -> {
                    // Reuses the contact-operator title with a description and receives no
                    // onAction, so this branch emits no actions.
                    RoadSupportContent(
                        supportTitleInfo = stringResource(R.string.road_help_contact_operator_title),
                        notice = stringResource(R.string.road_help_contact_operator_description)
                    )
                }

                is RoadHelpScreen.ContactOperator -> {
                    OperatorContactsList(
                        onAction = onAction
                    )
                }

                is RoadHelpScreen.Other -> {}
            }
        }
    }
}

@Preview
@Composable
fun RoadHelpScreenPreview() {
    // Uses the state's default values, so the preview shows whichever currentScreen the state
    // defaults to.
    val state = RoadHelpState()
    RoadHelpScreen(
        uiState = state,
        onAction = {}
    )
}

/**
 * AlreadyPaid, ContactOperator and Other share one title string, and the function must run inside
 * composition because stringResource reads resources there.
 */
@Composable
private fun getScreenTitle(screen: RoadHelpScreen): String {
    return when (screen) {
        is RoadHelpScreen.MainHelp -> stringResource(R.string.road_help_title)
        is RoadHelpScreen.WrongVehicleAssigned -> stringResource(R.string.road_help_check_vehicle_title)
        is RoadHelpScreen.AlreadyPaid -> stringResource(R.string.road_help_contact_operator_title)
        is RoadHelpScreen.ContactOperator -> stringResource(R.string.road_help_contact_operator_title)
        is RoadHelpScreen.Other -> stringResource(R.string.road_help_contact_operator_title)
    }
}
