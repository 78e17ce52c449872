/*
 * Lays out the tabs from MockRoadData.createSingleAutoTabItems as separate CustomTab items in a
 * horizontally scrolling row, without TabCarBar, so each tab is seen on its own.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.features.roads.presentation.models.MockRoadData
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

/**
 * No widthDp is set, unlike the other previews here, so the preview tool picks the width.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    name = "Tabs Row Preview",
    showSystemUi = false
)
@Composable
private fun TabsRowPreview() {
    // The row fills the width, is inset 8 dp on each side and leaves 8 dp between tabs.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(MockRoadData.createSingleAutoTabItems()) { tabItem ->
            CustomTab(
                tabItemEntity = tabItem,
                onClose = {}
            )
        }
    }
}
