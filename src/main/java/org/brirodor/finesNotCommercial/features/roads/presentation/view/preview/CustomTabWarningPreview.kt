/*
 * Renders CustomTab once in the Compose preview pane for a tab with WARNING status that cannot be
 * closed, 200 dp wide on a plain background.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

@Preview(showBackground = true,
    name = "CustomTab Warning",
    widthDp = 200)
@Composable
private fun CustomTabWarningPreview() {
    // Differs from the loading preview only in id, name, isClosable false and status WARNING; all
    // values are fixed literals.
    val tabItem = TabItemEntity(
        id = 2,
        tabName = "В456ГД 199",
        isClosable = false,
        inProgress = false,
        status = VehicleStatus.WARNING
    )
    CustomTab(
        tabItemEntity = tabItem,
        onClose = { /* обработчик закрытия */ }
    )
}
