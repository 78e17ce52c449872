/*
 * Renders one CustomTab in NORMAL status, unselected, with plate-style text but isSpecialTab set
 * to true.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

/**
 * Preview for individual CustomTab: Special tab in normal state.
 */
@Composable
private fun TabsPreviewTab3() {
  // It pairs a plate label with the special flag, so CustomTab, not AllCustomTab, is shown taking
  // a special item; the id is 1.
  CustomTab(
    item = TabItemEntity(
      id = 1,
      text = "А123БВ 777",
      isSelected = false,
      isSpecialTab = true,
      status = VehicleStatus.NORMAL,
    ),
    onTabClick = {},
  )
}
