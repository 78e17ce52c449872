/*
 * Shows a full-screen, translucent, title-less dialog whose entire content is a layout resource id
 * kept in the arguments Bundle. onCreateDialog inflates that layout and makes the views with ids
 * button_close and rootLayout dismiss it. showPanelMessage instead hands text to
 * OverlayPanelDialogFragment: it drops null parts and joins the rest with a newline, e.g. title
 * "Help" with a null message gives "Help".
 */
package org.brirodor.finesNotCommercial.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.brirodor.finesNotCommercial.R

class OverlayHelpDialogFragment: DialogFragment() {

	companion object {
		private const val PARAM_OVERLAY_LAYOUT = "PARAM_OVERLAY_LAYOUT"

		internal fun newInstance(layout: Int): OverlayHelpDialogFragment {
			val fragment = OverlayHelpDialogFragment()
			val args = Bundle()
			args.putInt(PARAM_OVERLAY_LAYOUT, layout)
			fragment.arguments = args
			return fragment
		}

		/** Shows [layout] over the activity; nothing is shown without one. */
		@JvmStatic
		fun showHelp(activity: FragmentActivity?, layout: Int) {
			// A null activity shows nothing, and the fragment is added under the tag overlay_help.
			activity?.let { newInstance(layout).show(it.supportFragmentManager, "overlay_help") }
		}

		/** A titled help text on the panel overlay; [withCard] is kept for callers, the panel's card row is empty. */
		fun showPanelMessage(activity: FragmentActivity, title: String?, message: CharSequence?, withCard: Boolean) =
			OverlayPanelDialogFragment.show(listOfNotNull(title, message).joinToString("\n"), activity.supportFragmentManager)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val layout: Int = requireArguments().getInt(PARAM_OVERLAY_LAYOUT)
		val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
		dialog.setContentView(layout)
		// Either view may be absent from the layout, so each lookup is nullable and a missing one
		// simply gets no click handler. Tapping either view that is present dismisses the dialog
		// only while it is showing.
		val close = dialog.findViewById<View?>(R.id.button_close)
		val root = dialog.findViewById<View?>(R.id.rootLayout)
		close?.setOnClickListener {
			if (dialog.isShowing) {
				dialog.dismiss()
			}
		}
		root?.setOnClickListener {
			if (dialog.isShowing) {
				dialog.dismiss()
			}
		}
		return dialog
	}

}
