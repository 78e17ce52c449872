/*
 * Pay-button click handler that calls onPayClicked without sending analytics; with a null listener
 * clicks are ignored.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.view.View

class PayButtonClickListener(private val listener: NewPayItemAdapter.PayAdapterListener?) : View.OnClickListener {
    override fun onClick(view: View) {
        listener?.onPayClicked()
    }
}
