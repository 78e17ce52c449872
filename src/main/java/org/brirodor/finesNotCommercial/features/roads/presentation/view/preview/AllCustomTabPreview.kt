/*
 * Renders a single AllCustomTab from a hand-built TabItemEntity that is neither loading nor in
 * error, with a no-op click handler, so that tab can be viewed on its own.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.AllCustomTab

@Composable
fun AllCustomTabPreview() {
    // The id -1L is the value MockTabsLazyRow tests to choose AllCustomTab over CustomTab.
    val tabItem = TabItemEntity(
        id = -1L,
        text = "Все",
        isLoading = false,
        isError = false,
        status = VehicleStatus.NORMAL,
        carCount = 4
    )
    AllCustomTab(tabItem = tabItem, onTabClick = {})
}
