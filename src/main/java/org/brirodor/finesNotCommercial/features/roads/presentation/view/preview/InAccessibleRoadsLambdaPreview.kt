/*
 * Hosts inAccessibleRoadsOne inside a LazyColumn, because it is called from the LazyListScope
 * block where list items are declared.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.inAccessibleRoadsOne

@Composable
fun InAccessibleRoadsLambdaPreview() {
    LazyColumn() {
        inAccessibleRoadsOne()
    }
}
