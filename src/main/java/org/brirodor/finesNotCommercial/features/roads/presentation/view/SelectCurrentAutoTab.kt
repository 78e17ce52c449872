/*
 * Reports the page the user has settled on back to the view model as a tab selection. This is the
 * reverse direction of scrollPagerToSelectedTab.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabAction
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabState

@OptIn(ExperimentalFoundationApi::class)
fun selectCurrentAutoTab(pagerState: PagerState, fragment: TabRoadsFragment, state: State<RoadTabState>) {
    // Waiting until scrolling stops means only the settled page is reported, not every page passed
    // during a swipe.
    if (pagerState.isScrollInProgress) return
    val currentTabState = state.value
    if (currentTabState.autoTabs.isEmpty()) return

    // getOrNull covers a page index beyond the tab list. For example, currentPage 3 with two tabs
    // yields null and no action.
    val targetTab = currentTabState.autoTabs.getOrNull(pagerState.currentPage)
    // Only an unselected tab sends the action, so a page that already matches the state causes no
    // update loop.
    if (targetTab != null && !targetTab.isSelected) {
        fragment.viewModel.onAction(RoadTabAction.OnSelectTab(targetTab.id))
    }
}
