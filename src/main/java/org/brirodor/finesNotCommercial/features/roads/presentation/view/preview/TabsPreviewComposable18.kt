/*
 * Renders one AllCustomTab for a fixed TabItemEntity: id -1, title "Все", selected, marked as the
 * first tab, status LOADING and a violation count of 2. The click handler is empty, so this shows
 * only how the tab looks in that one state.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.AllCustomTab

internal object TabsPreviewComposable18 {
    @Composable
    operator fun invoke(
    ) {
        AllCustomTab(
            item = TabItemEntity(
                id = -1,
                title = "Все",
                isSelected = true,
                isFirstTab = true,
                status = VehicleStatus.LOADING,
                violationsCount = 2
            ),
            onClick = {},
        )
    }
}
