/*
 * Builds and shows an error dialog on a DialogCloseBinding layout, from either literal text or a
 * string resource id, with an optional button label and click callback. Each show overload picks a
 * matching newInstance, which packs the text into the arguments Bundle and stores the listener on
 * the instance. initView then fills the views from those arguments, and the close button routes
 * through onClick to the stored listener.
 */
package org.brirodor.finesNotCommercial.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.databinding.DialogCloseBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

class ErrorDialogFragment : BaseDialogFragment<DialogCloseBinding>(), DialogInterface.OnClickListener {

	companion object {
		private const val PARAM_ERROR = "PARAM_ERROR"
		private const val PARAM_ERROR_BUTTON = "PARAM_ERROR_BUTTON"
		private const val PARAM_ERROR_ID = "PARAM_ERROR_ID"

		@JvmOverloads
		fun show(error: String?, fragmentManager: FragmentManager?, clickListener: DialogInterface.OnClickListener? = null): ErrorDialogFragment? {
			if (fragmentManager == null) return null
			val dialog = newInstance(error, clickListener)
			try {
				dialog.show(fragmentManager, "error")
			} catch (e: IllegalStateException) {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			return dialog
		}

		@JvmOverloads
		fun show(idError: Int, fragmentManager: FragmentManager?, clickListener: DialogInterface.OnClickListener? = null): ErrorDialogFragment? {
			if (fragmentManager == null) return null
			val dialog = newInstance(idError, clickListener)
			try {
				dialog.show(fragmentManager, "error")
			} catch (e: IllegalStateException) {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			return dialog
		}

		@JvmOverloads
		fun show(error: String?, button: String, fragmentManager: FragmentManager?, clickListener: DialogInterface.OnClickListener? = null): ErrorDialogFragment? {
			if (fragmentManager == null) return null
			// A null error becomes an empty string here, while the first string overload stores
			// null as it is.
			val dialog = newInstance(error ?: "", button, clickListener)
			try {
				dialog.show(fragmentManager, "error")
			} catch (e: IllegalStateException) {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
			return dialog
		}

		private fun newInstance(error: String?, clickListener: DialogInterface.OnClickListener?): ErrorDialogFragment {
			val fragment = ErrorDialogFragment()
			fragment.setClickListener(clickListener)
			val args = Bundle()
			args.putString(PARAM_ERROR, error)
			fragment.arguments = args
			return fragment
		}

		private fun newInstance(idError: Int, clickListener: DialogInterface.OnClickListener?): ErrorDialogFragment {
			val fragment = ErrorDialogFragment()
			fragment.setClickListener(clickListener)
			val args = Bundle()
			args.putInt(PARAM_ERROR_ID, idError)
			fragment.arguments = args
			return fragment
		}

		private fun newInstance(error: String?, button: String?, clickListener: DialogInterface.OnClickListener?): ErrorDialogFragment {
			val fragment = ErrorDialogFragment()
			fragment.setClickListener(clickListener)
			val args = Bundle()
			args.putString(PARAM_ERROR, error)
			args.putString(PARAM_ERROR_BUTTON, button)
			fragment.arguments = args
			return fragment
		}
	}

	/**
	 * Kept only on this instance and not in the arguments Bundle, so newInstance sets it right
	 * after construction.
	 */
	private var clickListener: DialogInterface.OnClickListener? = null

	override fun changeOrientationView() {
		super.changeOrientationView()
		changeMargins(binding.questionLayout)
	}

	override fun initView() = with(binding) {
		// The resource-id form wins whenever PARAM_ERROR_ID exists, and only then is the int
		// passed to setText as a resource. Otherwise the stored string is shown, which may be
		// null.
		if (requireArguments().containsKey(PARAM_ERROR_ID)) {
			text.setText(requireArguments().getInt(PARAM_ERROR_ID))
		} else {
			text.text = requireArguments().getString(PARAM_ERROR)
		}

		// getString with a default yields "" both when no label was stored and when it was stored
		// as null. In either case the layout's own label stays, and only a non-empty label
		// replaces it.
		arguments?.getString(PARAM_ERROR_BUTTON, "")?.let {
			if (it.isNotEmpty()) {
				buttonClose.text = it
			}
		}

		buttonClose.setOnClickListener {
			// Only a dialog that is still showing is dismissed and reported to onClick with which
			// = 0. After the dismiss, isShowing is false, so repeated taps do not reach the
			// listener again.
			val currentDialog = dialog
			if (currentDialog?.isShowing == true) {
				currentDialog.dismiss()
				onClick(currentDialog, 0)
			}
		}
	}

	override fun onClick(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
		clickListener?.onClick(dialog, which)
	}

	fun setClickListener(clickListener: DialogInterface.OnClickListener?) {
		this.clickListener = clickListener
	}

}
