/*
 * Reads the order and the saved-card flag from the arguments that newInstance writes, then hands
 * them on. One button opens AutopayFragment with both values, and the other opens
 * PayCompleteFragment with the order alone. Neither button does anything when the host activity is
 * not a StatedActivity.
 */
package org.brirodor.finesNotCommercial.ui.payment.autopay

import android.os.Bundle
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.databinding.FragmentAutopayEnableAutopayBinding
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.autopay.AutopayFragment
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.payment.complete.PayCompleteFragment

/**
 * After a payment from the phone: the result, with the offer to enable autopay with the card just
 * used or to go on without it.
 */
class PayCompleteAutopayFragment : BaseFragment<FragmentAutopayEnableAutopayBinding>() {

    private lateinit var payOrder: PayOrder
    private var hasSavedCard = false

    override fun initArguments() {
        // requireArguments throws when there is no bundle, and a missing order fails the cast, so
        // this fragment must be created through newInstance.
        payOrder = requireArguments().getSerializable(PARAM_ORDER) as PayOrder
        // A missing flag reads as false.
        hasSavedCard = requireArguments().getBoolean(PARAM_HAS_SAVED_CARD)
    }

    override fun initView() {
        binding.enableAutopay.setOnClickListener {
            (activity as? StatedActivity)?.showFragment(AutopayFragment.newInstance(payOrder, hasSavedCard), true)
        }
        binding.saveForFastPay.setOnClickListener {
            (activity as? StatedActivity)?.showFragment(PayCompleteFragment.newInstance(payOrder), true)
        }
    }

    companion object {
        private const val PARAM_ORDER = "PARAM_ORDER"
        private const val PARAM_HAS_SAVED_CARD = "PARAM_HAS_SAVED_CARD"

        /**
         * The only shown place that writes both argument keys.
         */
        fun newInstance(payOrder: PayOrder, hasSavedCard: Boolean): PayCompleteAutopayFragment {
            val fragment = PayCompleteAutopayFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(PARAM_ORDER, payOrder)
                putBoolean(PARAM_HAS_SAVED_CARD, hasSavedCard)
            }
            return fragment
        }
    }
}
