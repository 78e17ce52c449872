/*
 * Renders one fixed sample warning dialog through ErrorDialog, with title and message read from
 * string resources and the cancel button switched on.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.res.stringResource
import org.brirodor.finesNotCommercial.R

/**
 * Sample warning dialog with a cancel action, all actions no-op.
 */
internal object WarningDialogContent {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // visible is fixed to true and onRetry, onDismiss and onCancel are all empty, so no button
        // hides it.
        ErrorDialog(visible = true, title = stringResource(
            R.string.warning_dialog_title
        ), message = stringResource(
            R.string.warning_message
        ), dialogType = DialogType.WARNING, showCancel = true, onRetry = {}, onDismiss = {}, onCancel = {})
    }
}
