/*
 * Holds six composable lambdas as fields of one object, each built once at initialization so every
 * read returns the same instance. Three call preview functions, and three call the sample dialog
 * objects.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable

/**
 * ErrorDialog Composable Singletons
 */
object ComposableSingletonsErrorDialog {
        internal val manyButtonsPreview: @Composable () -> Unit =
            {
                PreviewWithManyButtons()
            }

        internal val allTypesPreview: @Composable () -> Unit =
            {
                PreviewAllTypes()
            }

        internal val warningWithCancelPreview: @Composable () -> Unit =
            {
                PreviewWarningWithCancel()
            }

        /**
         * NetworkErrorDialogContent is an object, so this call runs its invoke operator rather
         * than constructing anything.
         */
        internal val networkErrorDialog: @Composable () -> Unit =
            {
                NetworkErrorDialogContent()
            }

        internal val warningDialog: @Composable () -> Unit =
            {
                WarningDialogContent()
            }

        internal val infoDialog: @Composable () -> Unit =
            {
                InfoDialogContent()
            }
}
