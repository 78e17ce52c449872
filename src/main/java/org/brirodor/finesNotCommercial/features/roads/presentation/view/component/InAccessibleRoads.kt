package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Adds the "roads unavailable" item of the general tab (all vehicles).
 */
fun LazyListScope.inAccessibleRoadsAll() {
    item { InAccessibleRoadsItem() }
}

/**
 * Adds the "roads unavailable" item of one vehicle's tab.
 */
fun LazyListScope.inAccessibleRoadsOne() {
    item { with(InAccessibleRoadsItemContent) { Content() } }
}
