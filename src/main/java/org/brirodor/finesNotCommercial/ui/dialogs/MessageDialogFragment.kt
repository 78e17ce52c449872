/*
 * Shows a single-button message dialog on a DialogCloseBinding layout, with the button label set
 * from R.string.ok. The resource-id overloads resolve the string through
 * BaseApplicationContext.app and delegate to the string overloads. Those build the fragment via
 * newInstance and record any IllegalStateException from show to Crashlytics. The optional listener
 * is stored on the instance and called after the button hides the dialog.
 */
package org.brirodor.finesNotCommercial.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.DialogCloseBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class MessageDialogFragment : BaseDialogFragment<DialogCloseBinding>() {

	companion object {
		private const val PARAM_MESSAGE = "PARAM_MESSAGE"

		@JvmStatic
		fun show(message: String?, fragmentManager: FragmentManager?) {
			if (fragmentManager == null) return
			val dialog = newInstance(message)
			try {
				dialog.show(fragmentManager, "message")
			} catch (e: IllegalStateException) {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
		}

		@JvmStatic
		fun show(message: String?, fragmentManager: FragmentManager?, listener: DialogInterface.OnClickListener) {
			if (fragmentManager == null) return
			val dialog = newInstance(message, listener)
			try {
				dialog.show(fragmentManager, "message")
			} catch (e: IllegalStateException) {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
		}

		@JvmStatic
		fun show(idMessage: Int, fragmentManager: FragmentManager?) {
			show(BaseApplicationContext.app.getString(idMessage), fragmentManager)
		}

		@JvmStatic
		fun show(idMessage: Int, fragmentManager: FragmentManager?, listener: DialogInterface.OnClickListener) {
			show(BaseApplicationContext.app.getString(idMessage), fragmentManager, listener)
		}

		private fun newInstance(message: String?, listener: DialogInterface.OnClickListener? = null): MessageDialogFragment {
			val fragment = MessageDialogFragment()
			val args = Bundle()
			args.putString(PARAM_MESSAGE, message)
			fragment.arguments = args
			fragment.listener = listener
			return fragment
		}
	}

	/**
	 * Null when the dialog came from an overload without a listener. It lives only on the
	 * instance, outside the arguments.
	 */
	private var listener: DialogInterface.OnClickListener? = null

	override fun changeOrientationView() {
		super.changeOrientationView()
		changeMargins(binding.questionLayout)
	}

	override fun initView() = with(binding) {
		requireArguments().getString(PARAM_MESSAGE)?.let {
			// Besides "<b>" and "<br>", "<a" also selects Helper.fromHtml, so a message containing
			// a link tag takes the HTML path too. A null message skips this block entirely.
			if (it.contains("<b>") || it.contains("<br>") || it.contains("<a")) {
				text.text = Helper.fromHtml(it)
			} else {
				text.text = it
			}
		}

		buttonClose.setText(R.string.ok)
		buttonClose.setOnClickListener {
			hide()
			// The listener always receives BUTTON_POSITIVE, since this is the only button.
			listener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
		}
	}

}
