/*
 * Wraps nonePaidRoadsOne in a LazyColumn, calling it from the LazyListScope block where lazy list
 * items are declared.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.nonePaidRoadsOne

@Composable
fun NonePaidRoadsOneAltPreview() {
    LazyColumn() {
        nonePaidRoadsOne()
    }
}
