/*
 * Shows TabCarBar filled with MockRoadData's loading tab items, with index 0 selected and no-op
 * click and reload callbacks, for viewing its loading appearance.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.MockRoadData
import org.brirodor.finesNotCommercial.features.roads.presentation.view.TabCarBar

@Composable
fun LoadingTabCarBarPreview() {
    val tabBarData = MockRoadData.createLoadingTabItems()

    TabCarBar(
        tabBarData = tabBarData,
        selectedIndex = 0,
        onTabClick = {},
        onReload = {}
    )
}
