/*
 * Confirms removing an INN. show() builds the dialog with the number in the arguments and the
 * callback in a field. The message quotes the number, and only the positive button calls back,
 * after the dialog is dismissed.
 */
package org.brirodor.finesNotCommercial.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.DialogDeleteReqsBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

/**
 * Asks to confirm deleting an INN; the listener's delete() runs only on the positive button.
 */
class DeleteInnDialogFragment : BaseDialogFragment<DialogDeleteReqsBinding>() {

    interface DeleteListener {
        fun delete()
    }

    companion object {
        private const val PARAM_INN = "PARAM_INN"

        /**
         * Returns without showing when there is no activity. Showing after the activity has saved
         * its state throws IllegalStateException, which is reported to Crashlytics instead of
         * crashing, and no dialog appears.
         */
        fun show(activityIntf: FragmentActivity?, innNumber: String, deleteListener: DeleteListener) {
            val fragmentManager = activityIntf?.supportFragmentManager ?: return
            val dialog = DeleteInnDialogFragment()
            dialog.arguments = Bundle().apply { putString(PARAM_INN, innNumber) }
            // Kept in a field, not in the bundle: a recreated dialog only closes.
            dialog.deleteListener = deleteListener
            try {
                dialog.show(fragmentManager, "delete_inn")
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private var deleteListener: DeleteListener? = null

    /**
     * Reapplies the base's margin handling to the question block whenever the base reacts to
     * orientation.
     */
    override fun changeOrientationView() {
        super.changeOrientationView()
        changeMargins(binding.layoutQuestion)
    }

    override fun initView() = with(binding) {
        // A missing number shows as an empty part of the message.
        tvMessage.text = getString(R.string.delete_inn_message, requireArguments().getString(PARAM_INN).orEmpty())
        btnPositive.setText(R.string.inn_delete_action)
        btnNegative.setText(R.string.cancel)
        btnPositive.setOnClickListener {
            // dismissAllowingStateLoss closes the dialog even after the state is saved. The dialog
            // is dismissed before delete() runs, and with no listener it just closes.
            dismissAllowingStateLoss()
            deleteListener?.delete()
        }
        btnNegative.setOnClickListener { dismissAllowingStateLoss() }
    }
}
