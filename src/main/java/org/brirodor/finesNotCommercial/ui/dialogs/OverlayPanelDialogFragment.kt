/*
 * Shows a text on a translucent full-screen dialog. The text travels in the arguments and is set
 * in initView, and both the close button and the surrounding layout dismiss the dialog.
 */
package org.brirodor.finesNotCommercial.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import org.brirodor.finesNotCommercial.databinding.OverlayPanelMessageBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

/**
 * A help text on a panel over the screen; the close button or a tap around the panel closes it.
 */
class OverlayPanelDialogFragment : BaseDialogFragment<OverlayPanelMessageBinding>() {

    /**
     * A translucent theme with no title bar, so the screen behind stays visible around the panel.
     */
    override fun getDialogTheme(): Int = android.R.style.Theme_Translucent_NoTitleBar

    override fun initView() {
        // Without arguments or text the message is left empty.
        binding.message.text = arguments?.getCharSequence(PARAM_TEXT)
        binding.buttonClose.setOnClickListener { dismiss() }
        binding.rootLayout.setOnClickListener { dismiss() }
    }

    companion object {
        private const val PARAM_TEXT = "PARAM_TEXT"

        fun show(text: CharSequence?, fragmentManager: FragmentManager?) {
            // A null manager shows nothing.
            fragmentManager ?: return
            val dialog = OverlayPanelDialogFragment()
            dialog.arguments = Bundle().apply { putCharSequence(PARAM_TEXT, text) }
            dialog.show(fragmentManager, "OverlayPanelDialogFragment")
        }
    }
}
