/*
 * Shows a help dialog with a title and a message. Each can be given as text or as a string
 * resource id, which is resolved through BaseApplicationContext.app before both texts are stored
 * in the arguments Bundle. initView reads them back, and the close button calls hide().
 */
package org.brirodor.finesNotCommercial.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.databinding.DialogLoadPhotosHelpBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class LoadPhotosHelpDialog: BaseDialogFragment<DialogLoadPhotosHelpBinding>() {

	companion object {

		private const val PARAM_TITLE = "PARAM_TITLE"
		private const val PARAM_MESSAGE = "PARAM_MESSAGE"

		/**
		 * A null fragmentManager shows nothing. An IllegalStateException from show is recorded to
		 * Crashlytics instead of propagating.
		 */
		fun show(title: String?, message: String?, fragmentManager: FragmentManager?) {
			fragmentManager?.let {
				val dialog = newInstance(title, message)
				try {
					dialog.show(it, "message")
				} catch (e: IllegalStateException) {
					FirebaseCrashlytics.getInstance().recordException(e)
				}
			}
		}

		fun show(idTitle: Int, idMessage: Int, fragmentManager: FragmentManager?) {
			show(BaseApplicationContext.app.getString(idTitle), BaseApplicationContext.app.getString(idMessage), fragmentManager)
		}

		private fun newInstance(title: String?, message: String?): LoadPhotosHelpDialog {
			val fragment = LoadPhotosHelpDialog()
			val args = Bundle()
			args.putString(PARAM_TITLE, title)
			args.putString(PARAM_MESSAGE, message)
			fragment.arguments = args
			return fragment
		}

	}

	override fun changeOrientationView() {
		super.changeOrientationView()
		changeMargins(binding.viewCard)
	}

	override fun initView() = with(binding) {
		arguments?.getString(PARAM_TITLE)?.let {
			// A null title skips this block and leaves the view as laid out. Text holding "<b>" or
			// "<br>", e.g. "Tap <b>Add</b>", goes through Helper.fromHtml, and anything else is
			// set as plain text; the message below follows the same rule.
			if (it.contains("<b>") || it.contains("<br>")) {
				title.text = Helper.fromHtml(it)
			} else {
				title.text = it
			}
		}

		arguments?.getString(PARAM_MESSAGE)?.let {
			if (it.contains("<b>") || it.contains("<br>")) {
				message.text = Helper.fromHtml(it)
			} else {
				message.text = it
			}
		}

		buttonClose.setOnClickListener {
			hide()
		}
	}
}
