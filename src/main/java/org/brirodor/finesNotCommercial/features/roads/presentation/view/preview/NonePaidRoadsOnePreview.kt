/*
 * Places nonePaidRoadsOne inside a LazyColumn; it runs in the list-scope block, so a lazy list
 * must host it.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.nonePaidRoadsOne

@Composable
fun NonePaidRoadsOnePreview() {
    LazyColumn() {
        nonePaidRoadsOne()
    }
}
