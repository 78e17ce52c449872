/*
 * Renders one CustomTab for an ordinary, unselected vehicle tab in ERROR status, with an empty
 * click handler.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

/**
 * Preview for the CustomTab in Error mode.
 */
@Composable
private fun TabsPreviewTab4() {
  // The id is 3; compared with the WARNING preview, only the id, label and status differ.
  CustomTab(
    item = TabItemEntity(
      id = 3,
      text = "С789ЕЖ 123",
      isSelected = false,
      isSpecialTab = false,
      status = VehicleStatus.ERROR,
    ),
    onTabClick = {},
  )
}
