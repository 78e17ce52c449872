/*
 * Previews TabCarBar at 720 dp wide with the list from MockRoadData.createSingleAutoTabItems, so
 * the bar can be compared against the fuller list in TabCarBarMockPreview.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.features.roads.presentation.models.MockRoadData
import org.brirodor.finesNotCommercial.features.roads.presentation.view.TabCarBar

@Preview(showBackground = true,
    name = "One Auto Tab",
    widthDp = 720)
@Composable
private fun TabCarBarSingleAutoPreview() {
    val tabs = MockRoadData.createSingleAutoTabItems()
    TabCarBar(
        tabsItemEntity = tabs,
        selectedTab = 0,
        onTabClick = {},
        onTabClose = {}
    )
}
