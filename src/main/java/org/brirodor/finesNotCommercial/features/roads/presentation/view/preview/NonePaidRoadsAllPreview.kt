/*
 * Shows nonePaidRoadsAll in a LazyColumn; the call sits in the LazyListScope block, so it declares
 * list items there.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.nonePaidRoadsAll

@Composable
fun NonePaidRoadsAllPreview() {
    LazyColumn {
        nonePaidRoadsAll()
    }

}
