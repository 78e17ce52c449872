/*
 * Shows a dialog with receipt data from the dialog_checkout_receipt layout. onCreateDialog makes a
 * tap on the close button or on the root layout dismiss the dialog, and the companion show method
 * opens it for any caller that holds a FragmentManager.
 */
package org.brirodor.finesNotCommercial.ui.payment

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import org.brirodor.finesNotCommercial.R
import androidx.viewbinding.ViewBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

/**
 * Диалог для отображения данных чека.
 */
class CheckoutReceiptDialogFragment : BaseDialogFragment<ViewBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        aq.id(R.id.button_close).clicked {
            // Dismisses the dialog only while it is still on screen.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        aq.id(R.id.rootLayout).clicked {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        return dialog
    }
    override fun getLayoutId() = R.layout.dialog_checkout_receipt

    override fun getRootLayoutId() = R.id.rootLayout

    companion object {

        /**
         * A null fragmentManager shows nothing, and an IllegalStateException from show is caught,
         * so in that case the dialog is not shown.
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager?.run {
                val fragment = CheckoutReceiptDialogFragment()
                try {
                    fragment.show(fragmentManager, "message")
                } catch (e: java.lang.IllegalStateException) {
                }
            }
        }

    }

}
