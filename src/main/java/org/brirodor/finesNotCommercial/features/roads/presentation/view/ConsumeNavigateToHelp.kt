/*
 * Tells the fragment's view model that a pending help-navigation request has been handled, so the
 * flag is consumed.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.runtime.State
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabState

fun consumeNavigateToHelp(fragment: TabRoadsFragment, state: State<RoadTabState>) {
    if (state.value.navigateToHelp) {
        fragment.viewModel.onNavigateToHelpHandled()
    }
}
