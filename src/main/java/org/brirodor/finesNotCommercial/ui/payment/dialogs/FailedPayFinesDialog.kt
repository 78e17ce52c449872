/*
 * Picks the title from a boolean argument and closes when the button is tapped. show is the way to
 * open it with that argument set.
 */
package org.brirodor.finesNotCommercial.ui.payment.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.DialogFailedPayFinesBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

/**
 * Tells that some of the chosen fines could not be checked for payment; the title says one or
 * many.
 */
class FailedPayFinesDialog : BaseDialogFragment<DialogFailedPayFinesBinding>() {

    override fun initView() {
        // A missing bundle or key gives the single-fine title.
        val many = arguments?.getBoolean(PARAM_MANY, false) ?: false
        binding.tvTitle.setText(if (many) R.string.failed_pay_fines_title_many else R.string.failed_pay_fines_title_one)
        binding.tvMessage.setText(R.string.failed_pay_fines_message)
        binding.btnClose.setOnClickListener { dismiss() }
    }

    companion object {
        private const val PARAM_MANY = "PARAM_MANY"

        fun show(many: Boolean, fragmentManager: FragmentManager) {
            val dialog = FailedPayFinesDialog()
            dialog.arguments = Bundle().apply { putBoolean(PARAM_MANY, many) }
            // Each call adds a new dialog under the same fixed tag.
            dialog.show(fragmentManager, "FailedPayFinesDialog")
        }
    }
}
