/*
 * Click handler that passes the offer's title and text to the adapter listener's
 * onShowOfertaClick; when the listener is null the click does nothing.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.view.View
import org.brirodor.finesNotCommercial.data.database.entities.OfertaData
import org.brirodor.finesNotCommercial.data.network.model.Order

class OfferClickListener(private val oferta: OfertaData,  private val holder: NewPayItemAdapter.OfferViewHolder, private val paymentMethod: Order.PaymentMethod, private val listener: NewPayItemAdapter.PayAdapterListener?): View.OnClickListener {
    override fun onClick(view: View) {
        listener?.onShowOfertaClick(oferta.title, oferta.text)
    }
}
