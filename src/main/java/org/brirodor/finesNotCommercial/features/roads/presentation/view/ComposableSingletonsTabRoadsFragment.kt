/*
 * Provides shared lazy-list item bodies. Two each render a LoadingListItem, and the third adds a
 * fixed vertical gap, so list builders can pass these instances instead of writing new lambdas.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.LoadingListItem

internal object ComposableSingletonsTabRoadsFragment {
    /**
     * Its body matches trailingLoaderItem; the two differ only in name and object identity.
     */
    val firstLoadPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
        LoadingListItem()
    }
    val trailingLoaderItem: @Composable LazyItemScope.() -> Unit = {
        LoadingListItem()
    }
    /**
     * Only a height is set, so the spacer takes no width and adds just 10 dp of vertical space
     * between items.
     */
    val verticalGapItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }
}
