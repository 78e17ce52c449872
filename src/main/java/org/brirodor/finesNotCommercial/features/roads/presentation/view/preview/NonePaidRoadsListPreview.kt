/*
 * Preview that passes a LazyColumn's list scope to nonePaidRoadsAll, which adds the list's items
 * to it.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.nonePaidRoadsAll

@MainPreview
@Composable
private fun NonePaidRoadsListPreview() {
    LazyColumn { nonePaidRoadsAll(this) }
}
