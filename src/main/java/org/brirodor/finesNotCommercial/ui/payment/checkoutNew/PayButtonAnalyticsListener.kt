/*
 * Pay-button click handler that logs a checkout start event and then passes the click to
 * onPayClicked.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.view.View
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class PayButtonAnalyticsListener(private val listener: NewPayItemAdapter.PayAdapterListener?) : View.OnClickListener {
    override fun onClick(view: View) {
        // The event is sent before the null-safe call, so it is logged even when there is no
        // listener.
        BaseApplicationContext.app.analyticsService.send("checkout", "androidPay", "start")
        listener?.onPayClicked()
    }
}
