/*
 * Shows an explanation of a fine's sum as a plain alert. A title resource id and a list of text
 * resource ids travel in the arguments, and onCreateDialog joins the texts into one message. Only
 * the two public entry points build it, each with its fixed set of texts.
 */
package org.brirodor.finesNotCommercial.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import org.brirodor.finesNotCommercial.R

/**
 * Explains where a fine's sum comes from: the source of the fines data ([showInfoSourceDialog])
 * or the FSSP debt ([showFSSP]).
 */
class FinePriceDescDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt(ARG_TITLE))
            .setMessage(args.getIntArray(ARG_TEXTS)!!.joinToString("\n\n") { getString(it) })
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_TEXTS = "ARG_TEXTS"

        /**
         * A null manager shows nothing. Keeping the ids in the arguments lets the dialog rebuild
         * its text after recreation.
         */
        private fun show(fragmentManager: FragmentManager?, title: Int, vararg texts: Int) {
            fragmentManager ?: return
            FinePriceDescDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TITLE, title)
                    putIntArray(ARG_TEXTS, texts)
                }
            }.show(fragmentManager, "fine_price_desc")
        }

        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun showInfoSourceDialog(fragmentManager: FragmentManager?) = show(
            fragmentManager, R.string.source_info_dialog_title,
            R.string.source_info_description_kazna, R.string.source_info_description_kremlin
        )

        @JvmStatic
        fun showFSSP(fragmentManager: FragmentManager?) = show(
            fragmentManager, R.string.dialog_fine_price_desc_title_fssp, R.string.dialog_fine_price_desc_text_fssp
        )
    }
}
