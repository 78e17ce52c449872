/*
 * Preview that fills a LazyColumn with whatever items inAccessibleRoadsAll adds to the list scope
 * it receives.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.inAccessibleRoadsAll

@MainPreview
@Composable
private fun InAccessibleRoadsListPreview() {
    LazyColumn { inAccessibleRoadsAll(this) }
}
