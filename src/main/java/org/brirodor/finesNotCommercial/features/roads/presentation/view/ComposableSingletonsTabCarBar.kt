package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTabCarBar {
    /**
     * Accepts tab positions and draws nothing.
     */
    val lambda1499200701: @Composable (List<TabPosition>) -> Unit = {
        // no-op
    }
    /**
     * Also draws nothing.
     */
    val lambda751464126: @Composable () -> Unit = {
        // no-op
    }
}
