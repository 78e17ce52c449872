/*
 * Shows a dialog with an optional title, a message and a button whose label the caller supplies.
 * The texts can come from literal strings or from string resource ids resolved through
 * BaseApplicationContext.app. The show overloads pack the three texts into the arguments Bundle
 * via newInstance and keep the ActionListener on the instance. initView fills the views from those
 * arguments, and pressing the button calls hide() and then the listener.
 */
package org.brirodor.finesNotCommercial.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.databinding.DialogMessageTitleBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class MessageWithTitleDialogFragment : BaseDialogFragment<DialogMessageTitleBinding>() {

	/**
	 * Callback with no arguments, run after the dialog's single button has hidden it.
	 */
	interface ActionListener {
		fun onButtonClick()
	}

	companion object {

		private const val PARAM_TITLE = "PARAM_TITLE"
		private const val PARAM_MESSAGE = "PARAM_MESSAGE"
		private const val PARAM_BUTTON = "PARAM_BUTTON"

		/**
		 * A null fragmentManager shows nothing, and an IllegalStateException from show is recorded
		 * to Crashlytics. The listener defaults to null.
		 */
		fun show(title: String?, message: String?, button: String?, fragmentManager: FragmentManager?, listener: ActionListener? = null) {
			fragmentManager?.let {
				val dialog = newInstance(title, message, button, listener)
				try {
					dialog.show(it, "message")
				} catch (e: IllegalStateException) {
					FirebaseCrashlytics.getInstance().recordException(e)
				}
			}
		}

		fun show(idTitle: Int, idMessage: Int, idButton: Int, fragmentManager: FragmentManager?, listener: ActionListener? = null) {
			show(
					BaseApplicationContext.app.getString(idTitle),
					BaseApplicationContext.app.getString(idMessage),
					BaseApplicationContext.app.getString(idButton),
					fragmentManager,
				listener
			)
		}

		private fun newInstance(title: String?, message: String?, button: String?, listener: ActionListener? = null): MessageWithTitleDialogFragment {
			val fragment = MessageWithTitleDialogFragment()
			val args = Bundle()
			args.putString(PARAM_TITLE, title)
			args.putString(PARAM_MESSAGE, message)
			args.putString(PARAM_BUTTON, button)
			fragment.arguments = args
			fragment.listener = listener
			return fragment
		}
	}

	private var listener: ActionListener? = null

	override fun changeOrientationView() {
		super.changeOrientationView()
		changeMargins(binding.questionLayout)
	}

	override fun initView() = with(binding) {
		// The title starts gone and becomes visible only when a non-null title was stored, so
		// passing null leaves the title view hidden.
		title.gone()
		requireArguments().getString(PARAM_TITLE)?.let {
			title.visible()
			title.text = it
		}

		text.text = requireArguments().getString(PARAM_MESSAGE)

		// A null button string passes through unchanged, so no fallback label is applied.
		buttonClose.text = requireArguments().getString(PARAM_BUTTON)
		buttonClose.setOnClickListener {
			hide()
			listener?.onButtonClick()
		}
	}

}
