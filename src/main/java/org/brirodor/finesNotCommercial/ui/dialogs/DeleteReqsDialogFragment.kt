/*
 * Confirms removing a car or a driver licence. show() stores only whether the document is a car,
 * and the message and positive button pick their texts by that flag. The callback lives in a field
 * and runs only on the positive button, after the dialog is dismissed.
 */
package org.brirodor.finesNotCommercial.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.DialogDeleteReqsBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

/**
 * Asks to confirm deleting a car or a driver licence; the listener's delete() runs only on the
 * positive button.
 */
class DeleteReqsDialogFragment : BaseDialogFragment<DialogDeleteReqsBinding>() {

    interface DeleteListener {
        fun delete()
    }

    companion object {
        private const val PARAM_IS_AUTO = "PARAM_IS_AUTO"

        /**
         * Returns without showing when there is no activity. An IllegalStateException from showing
         * after the state was saved is sent to Crashlytics, and no dialog appears.
         */
        fun show(activityIntf: FragmentActivity?, reqs: ReqsData, deleteListener: DeleteListener) {
            val fragmentManager = activityIntf?.supportFragmentManager ?: return
            val dialog = DeleteReqsDialogFragment()
            // The ReqsData itself is not kept, because the dialog needs only this flag to choose
            // its texts.
            dialog.arguments = Bundle().apply { putBoolean(PARAM_IS_AUTO, reqs.isAuto()) }
            // Kept in a field, not in the bundle: a recreated dialog only closes.
            dialog.deleteListener = deleteListener
            try {
                dialog.show(fragmentManager, "delete_reqs")
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private var deleteListener: DeleteListener? = null

    override fun changeOrientationView() {
        super.changeOrientationView()
        // Reapplies the base's margin handling to the question block whenever the base reacts to
        // orientation.
        changeMargins(binding.layoutQuestion)
    }

    override fun initView() = with(binding) {
        // A missing flag reads as false, so the driver texts are used.
        val isAuto = requireArguments().getBoolean(PARAM_IS_AUTO)
        tvMessage.setText(if (isAuto) R.string.delete_auto_message else R.string.delete_driver_message)
        btnPositive.setText(if (isAuto) R.string.delete_auto else R.string.delete_driver)
        btnNegative.setText(R.string.cancel)
        btnPositive.setOnClickListener {
            // Closes even after the state is saved, then calls back. With no listener the button
            // only closes.
            dismissAllowingStateLoss()
            deleteListener?.delete()
        }
        btnNegative.setOnClickListener { dismissAllowingStateLoss() }
    }
}
