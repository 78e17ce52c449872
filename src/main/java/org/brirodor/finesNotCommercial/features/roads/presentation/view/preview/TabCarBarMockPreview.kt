/*
 * Previews the whole TabCarBar at 720 dp wide, given the list built by
 * MockRoadData.createMockTabItems.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.features.roads.presentation.models.MockRoadData
import org.brirodor.finesNotCommercial.features.roads.presentation.view.TabCarBar

// Дополнительные @Preview для различных состояний
@Preview(showBackground = true,
    name = "Mock Data",
    widthDp = 720)
@Composable
private fun TabCarBarMockPreview() {
    val tabs = MockRoadData.createMockTabItems()
    // selectedTab is fixed at 0 and the click and close lambdas are empty, so interacting with the
    // preview changes nothing.
    TabCarBar(
        tabsItemEntity = tabs,
        selectedTab = 0,
        onTabClick = {},
        onTabClose = {}
    )
}
