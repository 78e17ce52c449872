/*
 * Preview of PaidRoadsCard drawn from the alertIconSample entry of PaidRoadCardDataSamples, so the
 * card shows whatever that sample holds.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.brirodor.finesNotCommercial.features.roads.presentation.PaidRoadCardDataSamples
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.PaidRoadsCard

@MainPreview
@Composable
fun PaidRoadsCardPreview() {
    // The 16 dp padding keeps the card away from the preview's edges.
    PaidRoadsCard(
        data = PaidRoadCardDataSamples.alertIconSample,
        modifier = Modifier.padding(16.dp),
    )
}
