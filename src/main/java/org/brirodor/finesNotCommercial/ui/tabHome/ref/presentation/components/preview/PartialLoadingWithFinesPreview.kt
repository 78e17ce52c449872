/*
 * Previews PartialLoadingWithFinesCard on a background, using a PartialLoadingWithFines state
 * built from a string, 3, 100f, 2 and 5.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.PartialLoadingWithFinesCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

@Preview(showBackground = true)
@Composable
private fun PartialLoadingWithFinesPreview() {
    // Positional arguments must follow the constructor's order; the Float sits between the Ints,
    // and the last two Ints could be swapped without a compile error.
    val partialLoading = FinesCardState.PartialLoadingWithFines(
        "title",
        3,
        100f,
        2,
        5,
    )
    PartialLoadingWithFinesCard(partialLoading) {}
}
