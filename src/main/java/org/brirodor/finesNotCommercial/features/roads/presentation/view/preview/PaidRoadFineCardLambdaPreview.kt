/*
 * Renders PaidRoadFineCard with empty pay and details handlers, so taps on either button do
 * nothing here.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.PaidRoadFineCard

@Composable
fun PaidRoadFineCardLambdaPreview() {

    PaidRoadFineCard(
        onPayClick = {},
        onDetailsClick = {}
    )


}
