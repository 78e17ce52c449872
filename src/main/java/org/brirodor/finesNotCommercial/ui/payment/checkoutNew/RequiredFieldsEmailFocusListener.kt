/*
 * Focus listener that stores the trimmed email from the required-fields holder when the field
 * loses focus.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.view.View
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class RequiredFieldsEmailFocusListener(private val holder: NewPayItemAdapter.RequiredFieldsViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val email = holder.email?.text?.toString()?.trim { it <= ' ' } ?: return
        if (!hasFocus && email.isNotEmpty()) BaseApplicationContext.lastEmail = email
        // This is stored even when empty, which clears the entered value while lastEmail keeps the
        // last non-empty one.
        if (!hasFocus) NewPayItemAdapter.mPaymentEnteredEmail = email
    }
}
