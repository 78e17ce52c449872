/*
 * Builds a horizontally scrolling row of mock tabs from MockRoadData.createMockTabItems. Each item
 * is drawn as AllCustomTab or CustomTab depending on its id, and clicks do nothing.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.features.roads.presentation.models.MockRoadData
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.AllCustomTab
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

@Composable
fun MockTabsLazyRow() {
    // This is the same list that TabCarBarPreview passes to TabCarBar, but here it is rendered
    // directly.
    val range = MockRoadData.createMockTabItems()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),

        ) {
        // No key is supplied, so items are keyed by position. Every item whose id is not -1L is
        // drawn as CustomTab.
        items(
            items = range
        ) { item ->
            // id -1 marks the "all" tab
            if (item.id == -1L) AllCustomTab(tabItem = item, onTabClick = {})
            else CustomTab(tabItem = item, onTabClick = {})

        }
    }
}
