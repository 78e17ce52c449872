package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.res.stringResource
import org.brirodor.finesNotCommercial.R

/**
 * Sample info dialog with no-op actions.
 */
internal object InfoDialogContent {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // show is fixed to true and both callbacks are empty, so the dialog always shows and
        // neither button closes it.
        ErrorDialog(show = true, title = stringResource(
            R.string.info_dialog_title
        ), message = stringResource(
            R.string.info_message
        ), type = DialogType.INFO, onRetry = {}, onDismiss = {})
    }
}
