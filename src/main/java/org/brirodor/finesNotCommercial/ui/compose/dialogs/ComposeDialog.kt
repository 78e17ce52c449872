/*
 * Hosts Compose content in a DialogFragment. The content is set once when the view is created, and
 * onStart stretches the window edge to edge over a transparent background, so the composable draws
 * the whole dialog itself.
 */
package org.brirodor.finesNotCommercial.ui.compose.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose whole content is [compose]; the composables inside find it again through the context
 * (extention/Context.kt findDialogContext) to dismiss it.
 */
class ComposeDialog(private val compose: @Composable () -> Unit = {}) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view lifecycle, not when the
            // view is merely detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { compose() }
        }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog and its window exist.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
