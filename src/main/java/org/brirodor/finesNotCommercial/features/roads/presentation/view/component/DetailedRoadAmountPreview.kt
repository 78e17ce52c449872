/*
 * Shows DetailedRoad filled with fixed sample values, 16 dp padding and a no-op pay action.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DetailedRoadAmountPreview() {
    // Amount is a preformatted string with a comma decimal, 562,5, so the fractional case is
    // displayed as given.
    DetailedRoad(
        chargeDate = "5 января 2025 17:06",
        plateNumber = "P081PH 777",
        routeNumber = "М12",
        routeName = "с. Ситне-Щелконово — г. Каменск Шахтинский",
        uipNum = "18810566241231236143",
        amount = "562,5",
        decisionDate = "7 ноября 2023",
        chargeDuration = "4 дня",
        organization = "ГКУ «Администратор московского парковочного пространства»",
        onPayButtonClick = {},
        modifier = Modifier.padding(16.dp),
    )
}
