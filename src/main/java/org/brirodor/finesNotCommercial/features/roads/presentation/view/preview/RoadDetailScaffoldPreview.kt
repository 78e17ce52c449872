/*
 * Preview that renders DetailedRoad within a Material 3 Scaffold, using hard-coded Russian sample
 * strings for each field and a no-op onAction callback.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.DetailedRoad

@MainPreview
@Composable
fun RoadDetailScaffoldPreview() {
    Scaffold { padding ->
        DetailedRoad(
            date = "5 января 2025 17:06",
            numberCar = "P081PH 777",
            numberPlace = "М12",
            address = "с. Ситне-Щелконово — г. Каменск Шахтинский",
            numberFine = "18810566241231236143",
            cost = "500",
            origin = "7 ноября 2023",
            elapsedTime = "4 дня",
            notification = "ГКУ «Администратор московского парковочного пространства»",
            onAction = { },
            modifier = Modifier.padding(16.dp))
    }
}
