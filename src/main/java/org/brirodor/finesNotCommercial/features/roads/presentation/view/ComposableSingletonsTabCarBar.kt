/*
 * Supplies empty composables for a tab row that should draw neither a selected-tab indicator nor a
 * divider.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTabCarBar {
    /**
     * Takes the tab positions but ignores them, so no indicator is drawn.
     */
    val noTabIndicator: @Composable (List<TabPosition>) -> Unit = {
        // no-op
    }
    val noTabDivider: @Composable () -> Unit = {
        // no-op
    }
}
