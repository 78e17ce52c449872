/*
 * Lists the payment methods passed in its arguments and reports the tapped one to the fragment
 * that opened it, then goes back. getInstance puts the array in the arguments bundle and sets the
 * target fragment. initView needs paymentMethods to be set by initArguments first, or the !!
 * throws.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.cards.CardsAdapter
import org.brirodor.finesNotCommercial.utils.ApplicationContext

class PaySelectCardFragment : BaseSubFragment() {
    companion object {
        private const val PARAM_PAYMENT_METHODS = "PARAM_PAYMENT_METHODS"

        fun getInstance(paymentMethods: Array<Order.PaymentMethod>, targetFragment: Fragment): PaySelectCardFragment {
            val fragment = PaySelectCardFragment()

            val bundle = Bundle()
            bundle.putSerializable(PARAM_PAYMENT_METHODS, paymentMethods)
            fragment.arguments = bundle

            fragment.setTargetFragment(targetFragment, 0)

            return fragment
        }
    }

    override fun getViewId() = R.layout.fragment_pay_select_card
    override fun getTitle(): String {
        return ApplicationContext.app.getString(R.string.pay_select_card_title)
    }

    private lateinit var adapter: PaymentSelectCardAdapter
    private var mListener: PaySelectCardListener? = null

    private var paymentMethods: Array<Order.PaymentMethod>? = null

    @Suppress("UNCHECKED_CAST")
    override fun initArguments() {
        super.initArguments()
        // Throws if the arguments are missing, so the fragment has to be built through
        // getInstance.
        paymentMethods = arguments!!.getSerializable(PARAM_PAYMENT_METHODS) as Array<Order.PaymentMethod>
    }

    override fun initView(view: View?) {
        super.initView(view)

        val list = aq.id(R.id.list).view as? RecyclerView
        list?.layoutManager = LinearLayoutManager(context)
        // The tap position is used to index paymentMethods, the same array the adapter shows, so
        // rows and entries line up. The item argument is ignored.
        adapter = PaymentSelectCardAdapter(paymentMethods!!, object : CardsAdapter.ItemClickListener<Any> {
            override fun handle(position: Int, item: Any?) {
                select(paymentMethods?.get(position))
                activity?.onBackPressed()
            }
        })
        list?.adapter = adapter

        // Cast to a nullable type: a null target leaves mListener null and taps report nothing. A
        // target that does not implement the interface throws ClassCastException.
        mListener = targetFragment as PaySelectCardListener?
    }

    /**
     * A card id takes priority over the name. A method with bank_card_id "x" calls only
     * selectCard("x"). A method without a card sends its name to selectPaymentMethod. With
     * neither, nothing is called.
     */
    private fun select(item: Order.PaymentMethod?) {
        item?.bank_card?.bank_card_id?.let {
            mListener?.selectCard(it)
        } ?: run {
            item?.name?.let { mListener?.selectPaymentMethod(it) }
        }
    }

    interface PaySelectCardListener {
        fun selectCard(card_id: String)
        fun selectPaymentMethod(name: String)
    }
}
