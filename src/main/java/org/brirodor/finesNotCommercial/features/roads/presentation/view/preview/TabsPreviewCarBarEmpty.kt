/*
 * Renders TabCarBar with the tab list from MockRoadData.createEmptyTabItems and callbacks that do
 * nothing.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.MockRoadData
import org.brirodor.finesNotCommercial.features.roads.presentation.view.TabCarBar

/**
 * Preview variant of TabCarBar with an empty tab list.
 */
@Composable
private fun TabsPreviewCarBarEmpty() {
  // Index 0 is passed as selected, and tab selection and delete clicks are ignored.
  TabCarBar(
    tabItemList = MockRoadData.createEmptyTabItems(),
    selectedTabIndex = 0,
    onTabSelect = {},
    onDeleteClick = {},
  )
}
