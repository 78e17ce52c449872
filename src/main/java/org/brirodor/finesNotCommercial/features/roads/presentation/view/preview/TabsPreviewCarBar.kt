/*
 * Renders TabCarBar with the tab list from MockRoadData.createLoadingTabItems(), the tab at index
 * 0 marked active, and empty selection and refresh callbacks, so the bar can be shown without real
 * data or handlers.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.models.MockRoadData
import org.brirodor.finesNotCommercial.features.roads.presentation.view.TabCarBar

internal object TabsPreviewCarBar {

    @Composable
    operator fun invoke() {
        TabCarBar(
            tabs = MockRoadData.createLoadingTabItems(),
            activeTabIndex = 0,
            onSelectedTabChange = {},
            onRefreshTab = {}
        )
    }
}
