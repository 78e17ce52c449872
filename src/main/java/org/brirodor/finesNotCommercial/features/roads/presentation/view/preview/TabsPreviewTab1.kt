/*
 * Renders one CustomTab for an ordinary vehicle tab in WARNING status, unselected, with an empty
 * click handler.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

/**
 * Preview for individual CustomTab: Vehicle in Warning.
 */
@Composable
private fun TabsPreviewTab1() {
  // The id is 2 and the text is plate-style; isSpecialTab is false, unlike the AllCustomTab
  // preview.
  CustomTab(
    item = TabItemEntity(
      id = 2,
      text = "В456ГД 199",
      isSelected = false,
      isSpecialTab = false,
      status = VehicleStatus.WARNING,
    ),
    onTabClick = {},
  )
}
