/*
 * Passes each checked-state change of a compound button to the adapter listener's onSaveCard, and
 * ignores it when the listener is null.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.widget.CompoundButton

class OfferSaveCardListener(private val listener: NewPayItemAdapter.PayAdapterListener?): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        listener?.onSaveCard(isChecked)
    }
}
