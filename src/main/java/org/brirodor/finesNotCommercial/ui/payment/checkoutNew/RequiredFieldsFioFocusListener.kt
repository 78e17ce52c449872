/*
 * Focus listener that passes the name from the holder's fio field through Helper.removeOddSpaces
 * and stores it when the field loses focus.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.view.View
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class RequiredFieldsFioFocusListener(private val holder: NewPayItemAdapter.RequiredFieldsViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        var fio = holder.fio?.text?.toString()
        // A null result becomes "", so the checks below never see null.
        fio = Helper.removeOddSpaces(fio) ?: ""
        if (!hasFocus && fio.isNotEmpty())
            BaseApplicationContext.lastFIO = fio
        // This is set even when empty, while lastFIO keeps the previous non-empty name.
        if (!hasFocus) NewPayItemAdapter.mPaymentEnteredFio = fio
    }
}
