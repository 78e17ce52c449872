/*
 * Previews NoneFinesCardSuccess with a FinesCardState.SuccessContent made of two fixed strings,
 * drawn on a background.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.NoneFinesCardSuccess
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

@Preview(showBackground = true)
@Composable
private fun NoneFinesSuccessPreview() {
    val noneSuccess = FinesCardState.SuccessContent(
        "title",
        "subtitile",
    )
    // The card takes the whole state object plus a trailing callback, here an empty lambda, so the
    // callback does nothing when invoked.
    NoneFinesCardSuccess(noneSuccess) {}
}
