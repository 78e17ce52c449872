/*
 * Renders PaidRoadsCard from the darkThemeSample entry in PaidRoadCardDataSamples, with 16 dp of
 * padding around it.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.features.roads.presentation.PaidRoadCardDataSamples
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.PaidRoadsCard

@Composable
fun PaidRoadsCardDarkThemePreview() {
    // Modifier.padding(16.dp) adds an equal 16 dp inset on all four sides of whatever the card
    // applies its modifier to.
    PaidRoadsCard(
        data = PaidRoadCardDataSamples.darkThemeSample,
        modifier = Modifier.padding(16.dp)
        )
}
