/*
 * Renders AllCustomTab with one fixed TabItemEntity and an empty click handler, so the special tab
 * can be viewed without real data.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.AllCustomTab

/**
 * Preview for the AllCustomTab component ("Все").
 */
@Composable
private fun TabsPreviewAllTab() {
  // The item has id -1, is selected, special and LOADING, and is the only preview here that passes
  // version, set to 2.
  AllCustomTab(
    item = TabItemEntity(
      id = -1,
      text = "Все",
      isSelected = true,
      isSpecialTab = true,
      status = VehicleStatus.LOADING,
      version = 2,
    ),
    onTabClick = {},
  )
}
