/*
 * Places two CustomTab composables side by side in a full-width Row to compare how very long plate
 * texts render. The first tab is in the normal state and the second is in the error and warning
 * state. Clicks do nothing.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

@Composable
fun CustomTabRowPreview() {

    // A normal, error-free item with an over-long text, for viewing how one tab copes with
    // overflow.
    val tabItems1 = TabItemEntity(
        id = 1L,
        text = "ВерыДлинныйГосномерА123БВ 777",
        isLoading = false,
        isError = false,
        status = VehicleStatus.NORMAL
    )


    // Sets both isError true and status WARNING, so this tab combines the two flags.
    val tabItems2 = TabItemEntity(
        id = 2L,
        text = "АнглийскийLongLicenseNumberB456CD 199",
        isLoading = false,
        isError = true,
        status = VehicleStatus.WARNING
    )

    // Top alignment keeps tabs of different heights level at their upper edges, and 8.dp spacing
    // separates them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        CustomTab(tabItem = tabItems1, onTabClick = {})
        CustomTab(tabItem = tabItems2, onTabClick = {})


    }

}
