/*
 * Shows the tab list from MockRoadData.createSingleAutoTabItems() as a horizontal LazyRow of
 * CustomTab items, each with an empty click handler, so several tabs can be seen side by side.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.features.roads.presentation.models.MockRoadData
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

internal object TabsPreviewRow {

    @Composable
    operator fun invoke() {
        // The row fills the width with 8.dp padding on all sides and 8.dp between items; for
        // example, three tabs get two 8.dp gaps plus 8.dp on each outer edge.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No key is passed to items(), so each tab is identified by its position in the list.
            items(MockRoadData.createSingleAutoTabItems()) { item ->
                CustomTab(
                    item = item,
                    onClick = {}
                )
            }
        }
    }
}
