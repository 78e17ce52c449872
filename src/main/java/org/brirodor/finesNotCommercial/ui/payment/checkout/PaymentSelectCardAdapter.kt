/*
 * Binds each payment method to a card row. Methods with a bank card id show the stored card found
 * in CardData, and all others show their title. Taps reach the listener 100 ms later with the row
 * position, plus the card for card rows or null for the rest.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.ui.cards.CardsAdapter

class PaymentSelectCardAdapter(
        items: Array<Order.PaymentMethod>,
        private val listener: CardsAdapter.ItemClickListener<Any>
) : androidx.recyclerview.widget.RecyclerView.Adapter<CardsAdapter.CardHolder>() {

    private var items: Array<Order.PaymentMethod>? = null

    init {
        setItems(items)
    }

    fun setItems(items: Array<Order.PaymentMethod>) {
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardsAdapter.CardHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false)
        return CardsAdapter.CardHolder(view)
    }

    override fun onBindViewHolder(holder: CardsAdapter.CardHolder, position: Int) {
        items!![position].bank_card?.bank_card_id?.let {
            // Throws if CardData holds no card with this id.
            val card = CardData.get(it)!!
            holder.bindCard(card)

            holder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The new Handler posts to the current thread's looper. The position passed is
                    // the one captured when the row was bound.
                    Handler().postDelayed({ listener.handle(position, card) }, 100);
                }
            })
        } ?: run {
            // Rows without a card need a non-null title, or binding throws.
            holder.bindName(items!![position].title!!)
            holder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    Handler().postDelayed({ listener.handle(position, null) }, 100);
                }
            })
        }
        holder.visibleArrow(false)
    }

    override fun getItemCount(): Int {
        return items!!.size
    }
}
