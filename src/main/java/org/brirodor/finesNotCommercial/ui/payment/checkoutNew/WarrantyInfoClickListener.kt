/*
 * Click handler that passes clicks to onWarrantyInfoClick; with a null listener the click does
 * nothing.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.view.View

class WarrantyInfoClickListener(private val listener: NewPayItemAdapter.PayAdapterListener?) : View.OnClickListener {
    override fun onClick(view: View) {
        listener?.onWarrantyInfoClick()
    }
}
