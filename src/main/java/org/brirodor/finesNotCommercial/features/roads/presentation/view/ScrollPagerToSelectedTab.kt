/*
 * Animates a pager to whichever auto tab the state marks as selected, so the visible page follows
 * the view model's choice. Being suspend, it must run inside a coroutine.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabState

@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollPagerToSelectedTab(pagerState: PagerState, state: State<RoadTabState>) {
    val autoTabs = state.value.autoTabs
    if (autoTabs.isEmpty()) return
    // The first selected tab wins. If no tab is selected, the index is -1 and nothing scrolls.
    val targetPage = autoTabs.indexOfFirst { it.isSelected }
    // Returning when already on the target avoids restarting the animation. For tabs [A, B*] with
    // currentPage 1, the call stops here.
    if (targetPage == -1 || pagerState.currentPage == targetPage) return
    // A short fixed 150 ms ease keeps tab switches quick.
    pagerState.animateScrollToPage(
        page = targetPage,
        animationSpec = tween(
            durationMillis = 150,
            easing = FastOutSlowInEasing,
        ),
    )
}
