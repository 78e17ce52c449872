/*
 * Click handler for the message shown when more than MAX_FINES_FOR_PAY_ALL fines are all selected.
 * It ignores which button was pressed and re-creates the order with the stored contact fields.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import android.content.DialogInterface

internal class PayFragmentValidateRequiredFieldsClickListener(
    private val callback: PayFragmentPayAdapterListener,
    private val fio: String?,
    private val email: String?,
    private val address: String?,
    private val phone: String?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.payFragment.recreateOrder(fio, email, address, phone)
    }
}
