/*
 * Renders the road help main screen as a vertical list: a title followed by three tappable help
 * items, each sending its own RoadHelpAction to the caller's onAction callback. The composable
 * holds no state, and what happens after a tap is up to whoever supplies onAction. The preview
 * shows it inside MonkeyTheme.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadHelpAction

@Composable
fun MainHelpContent(
    onAction: (RoadHelpAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before fillMaxSize and the 16dp padding, so the caller's
    // modifiers wrap the outside.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title adds 16dp of its own horizontal padding, so its text sits 32dp in from the
        // column edges (16 from the column plus 16 here).
        Text(
            text = stringResource(AppResources.string.road_help_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color =  themeColor(MonkeyColors.titleText),
            fontSize = 24.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Bold,
            lineHeight = 25.sp,
        )
        // The order of these calls sets the order of the items on screen; each tap sends a
        // different navigation action.
        HelpMenuItem(
            title = stringResource(AppResources.string.road_help_wrong_vehicle_title),
            subtitle = stringResource(AppResources.string.road_help_wrong_vehicle_subtitle),
            onClick = { onAction(RoadHelpAction.NavigateToWrongVehicle) }
        )

        HelpMenuItem(
            title = stringResource(AppResources.string.road_help_already_paid_title),
            subtitle = stringResource(AppResources.string.road_help_already_paid_subtitle),
            onClick = { onAction(RoadHelpAction.NavigateToAlreadyPaid) }
        )

        HelpMenuItem(
            title = stringResource(AppResources.string.road_help_other_title),
            subtitle = stringResource(AppResources.string.road_help_other_subtitle),
            onClick = { onAction(RoadHelpAction.NavigateToOther) }
        )
    }
}

@Composable
@Preview
fun MainHelpContentPreview() {
    MonkeyTheme {
        // A no-op handler means taps in the preview do nothing.
        MainHelpContent(onAction = {})
    }
}
