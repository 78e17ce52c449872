/*
 * Click handler that asks the adapter listener to show the card selection.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.view.View

class ShowSelectCardsClickListener(private val listener: NewPayItemAdapter.PayAdapterListener?) : View.OnClickListener{
    override fun onClick(view: View?) {
        // Needs a non-null listener, because !! throws NullPointerException otherwise.
        listener!!.showSelectCards()
    }
}
