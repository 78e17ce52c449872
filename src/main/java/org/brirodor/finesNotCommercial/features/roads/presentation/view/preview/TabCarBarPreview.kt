/*
 * Renders TabCarBar over MockRoadData.createMockTabItems with index 0 selected and empty click and
 * reload lambdas. It is the non-loading counterpart of LoadingTabCarBarPreview.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.MockRoadData
import org.brirodor.finesNotCommercial.features.roads.presentation.view.TabCarBar

@Composable
fun TabCarBarPreview() {
    val tabBarData = MockRoadData.createMockTabItems()

    TabCarBar(
        tabBarData = tabBarData,
        selectedIndex = 0,
        onTabClick = {},
        onReload = {}
    )
}
