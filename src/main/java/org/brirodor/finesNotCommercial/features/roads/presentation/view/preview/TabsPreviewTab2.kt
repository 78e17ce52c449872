/*
 * Renders one CustomTab for an ordinary vehicle tab in LOADING status that is selected, with an
 * empty click handler.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

/**
 * Preview for the CustomTab in loading state.
 */
@Composable
private fun TabsPreviewTab2() {
  // This is the only vehicle-tab preview with isSelected true; the id is 4, and version is
  // omitted, so TabItemEntity's default applies.
  CustomTab(
    item = TabItemEntity(
      id = 4,
      text = "Д012ЗИ 456",
      isSelected = true,
      isSpecialTab = false,
      status = VehicleStatus.LOADING,
    ),
    onTabClick = {},
  )
}
