/*
 * Shows a dialog with two lines of message text and a cancel-sync button that dismisses it and
 * then reports BUTTON_POSITIVE to a listener. The companion keeps one static reference to the
 * current instance. show() hides any earlier dialog, builds a new one with the messages stored in
 * its arguments, attaches the listener and shows it. hide() dismisses whichever instance that
 * reference holds.
 */
package org.brirodor.finesNotCommercial.ui.account

import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.DialogCancelSyncBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

@StabilityInferred(parameters = 0)
class CancelSyncDialogFragment : BaseDialogFragment<DialogCancelSyncBinding>() {

    /**
     * The listener is not kept in the arguments, so a dialog the system recreates has a null
     * listener and its button only dismisses it.
     */
    private var listener : DialogInterface.OnClickListener? = null

    override fun changeOrientationView() {
        super.changeOrientationView()
        changeMargins(binding.questionLayout)
    }

    override fun initView() {
        // A dialog restored after the activity is recreated takes the place of the one shown, so
        // hide() dismisses it rather than the old, detached instance.
        cancelDialogFragment = this
        binding.text.text = arguments?.getString(PARAM_MESSAGE)
        binding.text2.text = arguments?.getString(PARAM_MESSAGE2)
        binding.buttonClose.setText(R.string.cancel_sync)
        binding.buttonClose.setOnClickListener {
            // The isShowing check means a second tap after dismissal does nothing, so the listener
            // fires at most once for each time the dialog is shown.
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
                listener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
        }
    }

    fun setListener(listener: DialogInterface.OnClickListener) {
        this.listener = listener
    }
    companion object {
        private const val PARAM_MESSAGE = "PARAM_MESSAGE"
        private const val PARAM_MESSAGE2 = "PARAM_MESSAGE2"

        /**
         * Holds the last instance shown (or restored) so that hide() can dismiss it.
         */
        private var cancelDialogFragment: CancelSyncDialogFragment? = null

        /**
         * Lets Java callers omit the listener; the default listener only dismisses the dialog.
         */
        @JvmOverloads
        fun show(
            message: String, message2: String, fm: FragmentManager?,
            listener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
        ) {
            try {
                // Hiding first keeps at most one of these dialogs on screen; with a null fm the
                // old one is still hidden but nothing new appears.
                hide()
                if (fm != null) {
                    cancelDialogFragment = newInstance(message, message2)
                    cancelDialogFragment?.setListener(listener)
                    cancelDialogFragment?.show(fm, "wait")
                }
            } catch (e: IllegalStateException) {
                // Showing can throw IllegalStateException, for example after the host has saved
                // its state; it is recorded instead of crashing.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        private fun newInstance(message: String, message2: String): CancelSyncDialogFragment {
            val fragment = CancelSyncDialogFragment()
            val args = Bundle()
            args.putString(PARAM_MESSAGE, message)
            args.putString(PARAM_MESSAGE2, message2)
            fragment.arguments = args

            return fragment
        }

        fun hide() {
            // Dismisses only an instance attached to a fragment manager; dismissAllowingStateLoss
            // also works after state is saved. The static reference is not cleared afterwards.
            cancelDialogFragment?.fragmentManager?.let {
                cancelDialogFragment?.dismissAllowingStateLoss()
            }
        }
    }
}
