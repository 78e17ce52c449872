/*
 * Shows the payment methods from its arguments in a list and reports the one tapped to the parent
 * fragment. A method with a bank card id is reported as a card, and any other method by its name.
 * Either a tap or the cancel button closes the dialog.
 */
package org.brirodor.finesNotCommercial.ui.payment.selectCard

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.databinding.DialogPaySelectCardBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment
import org.brirodor.finesNotCommercial.ui.cards.CardsAdapter
import org.brirodor.finesNotCommercial.ui.payment.checkout.PaySelectCardFragment
import org.brirodor.finesNotCommercial.ui.payment.checkout.PaymentSelectCardAdapter

/**
 * The checkout's card picker as a dialog: the chosen method is reported to the fragment that
 * showed it (its parent), as PaySelectCardFragment reports to its target.
 */
class PaySelectCardDialogFragment : BaseDialogFragment<DialogPaySelectCardBinding>() {

    /**
     * getSerializable returns a plain Serializable, so the cast to the typed array can't be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        // requireArguments throws if the dialog was created without getInstance.
        val methods = requireArguments().getSerializable(PARAM_PAYMENT_METHODS) as Array<Order.PaymentMethod>
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = PaymentSelectCardAdapter(methods, object : CardsAdapter.ItemClickListener<Any> {
            override fun handle(position: Int, item: Any?) {
                // Looked up on each tap; if the parent doesn't implement the listener, nothing is
                // reported, but the dialog still closes.
                val listener = parentFragment as? PaySelectCardFragment.PaySelectCardListener
                val method = methods[position]
                // A card id wins: selectCard returns Unit, so the elvis branch is skipped. The
                // name is used only when there is no card or no card id. With neither, nothing is
                // reported.
                method.bank_card?.bank_card_id?.let { listener?.selectCard(it) } ?: method.name?.let { listener?.selectPaymentMethod(it) }
                dismiss()
            }
        })
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    companion object {
        private const val PARAM_PAYMENT_METHODS = "PARAM_PAYMENT_METHODS"
        private const val PARAM_SELECTED = "PARAM_SELECTED"

        /**
         * Both values go into the arguments bundle, so they survive the fragment being recreated.
         */
        fun getInstance(selected: Order.PaymentMethod?, paymentMethods: Array<Order.PaymentMethod>): PaySelectCardDialogFragment {
            val fragment = PaySelectCardDialogFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(PARAM_PAYMENT_METHODS, paymentMethods)
                putSerializable(PARAM_SELECTED, selected)
            }
            return fragment
        }
    }
}
