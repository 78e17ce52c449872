/*
 * Private composable that shows DetailedRoad with fixed sample values, 16 dp padding and a no-op
 * pay callback.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun DetailedRoadPreview() {
    // Same inputs as DetailedRoadAmountPreview except amount, here the whole number 500 rather
    // than 562,5.
    DetailedRoad(
        chargeDate = "5 января 2025 17:06",
        plateNumber = "P081PH 777",
        routeNumber = "М12",
        routeName = "с. Ситне-Щелконово — г. Каменск Шахтинский",
        uipNum = "18810566241231236143",
        amount = "500",
        decisionDate = "7 ноября 2023",
        chargeDuration = "4 дня",
        organization = "ГКУ «Администратор московского парковочного пространства»",
        onPayButtonClick = {},
        modifier = Modifier.padding(16.dp),
    )
}
