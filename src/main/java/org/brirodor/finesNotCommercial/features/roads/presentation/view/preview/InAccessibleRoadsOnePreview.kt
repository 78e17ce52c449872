/*
 * Wraps inAccessibleRoadsOne in a LazyColumn, since it runs in the list-scope block rather than
 * being composed directly.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.inAccessibleRoadsOne

@Composable
fun InAccessibleRoadsOnePreview() {
    LazyColumn() {
        inAccessibleRoadsOne()
    }
}
