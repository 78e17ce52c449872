package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.LoadingListItem

/**
 * Stateless item content is kept as shared instances, so lazy list items reuse them across
 * recompositions.
 */
internal object ComposableSingletonsTabRoadsFragment {
    val lambda902620607: @Composable LazyItemScope.() -> Unit = {
        LoadingListItem()
    }
    val lambda1288519754: @Composable LazyItemScope.() -> Unit = {
        LoadingListItem()
    }
    /**
     * Adds a fixed 10 dp vertical gap as its own item.
     */
    val lambda594531274: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }
}
