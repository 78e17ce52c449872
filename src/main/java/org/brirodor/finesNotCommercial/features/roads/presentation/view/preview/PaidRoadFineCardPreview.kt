/*
 * Draws PaidRoadFineCard alone; both onPayClick and onDetailsClick are no-op lambdas, so clicks
 * have no effect.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.PaidRoadFineCard

@Composable
fun PaidRoadFineCardPreview() {

    PaidRoadFineCard(
        onPayClick = {},
        onDetailsClick = {}
    )


}
