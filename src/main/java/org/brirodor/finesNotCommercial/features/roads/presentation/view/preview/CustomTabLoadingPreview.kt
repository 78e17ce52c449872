/*
 * Renders CustomTab once in the Compose preview pane for a closable tab whose status is LOADING,
 * 200 dp wide on a plain background.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

@Preview(showBackground = true,
    name = "CustomTab Loading",
    widthDp = 200)
@Composable
private fun CustomTabLoadingPreview() {
    // Sets status LOADING with inProgress false and isClosable true; change these three fields to
    // preview other combinations in CustomTab.
    val tabItem = TabItemEntity(
        id = 4,
        tabName = "Д012ЗИ 456",
        isClosable = true,
        inProgress = false,
        status = VehicleStatus.LOADING
    )
    CustomTab(
        tabItemEntity = tabItem,
        onClose = { /* обработчик закрытия */ }
    )
}
