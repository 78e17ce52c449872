/*
 * Feeds the road tab's car bar with the vehicle tabs and the selected index. Bar actions are
 * routed to the view model's onAction. The last callback shows the screen from
 * NewAutoFragment.newInstanceForOsago.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabState
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoFragment

@Composable
fun TabRoadsCarBarContent(
    pagerState: PagerState,
    fragment: TabRoadsFragment,
    fragmentRef: TabRoadsFragment,
    state: State<RoadTabState>
) {
    val autoTabs = state.value.autoTabs
    // With no tabs the selected index is 0, regardless of the pager's current page.
    val current = if (state.value.autoTabs.isEmpty()) {
        0
    } else {
        pagerState.currentPage
    }

    TabCarBar(
        autoTabs,
        current,
        { action -> fragment.viewModel.onAction(action) },
        { fragmentRef.showFragment(NewAutoFragment.newInstanceForOsago()) },
    )
}
