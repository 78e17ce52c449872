/*
 * Renders TabCarBar with MockRoadData.createEmptyTabItems, passing the same arguments as the
 * empty-list preview.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.MockRoadData
import org.brirodor.finesNotCommercial.features.roads.presentation.view.TabCarBar

/**
 * Preview for the whole TabCarBar composable.
 */
@Composable
private fun TabsPreviewCarBar() {
  // The selected index is 0, and both callbacks are empty lambdas, so taps change nothing.
  TabCarBar(
    tabItemList = MockRoadData.createEmptyTabItems(),
    selectedTabIndex = 0,
    onTabSelect = {},
    onDeleteClick = {},
  )
}
