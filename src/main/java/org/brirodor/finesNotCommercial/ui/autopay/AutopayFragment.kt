/*
 * Offers autopay after a payment, or goes straight to the completion screen. initArguments must
 * run before initView, since the click handler reads payOrder. Autopay is requested only when its
 * radio button is checked and the order has a bankCardId. enableAutopay gathers the document ids
 * of the order's fines and sends them with the push endpoint, card and lastFIO. Success and error
 * alike end in showComplete, which picks the PayCompleteFragment variant.
 */
package org.brirodor.finesNotCommercial.ui.autopay

import android.os.Bundle
import org.brirodor.finesNotCommercial.data.database.entities.AutopayData
import org.brirodor.finesNotCommercial.data.database.entities.EndpointData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Autopay
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.databinding.FragmentAutopayBinding
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.payment.complete.PayCompleteFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Shown after a card payment: the user chooses autopay for the order's documents, or goes on to
 * the completion screen without it.
 */
class AutopayFragment : BaseFragment<FragmentAutopayBinding>() {

    private lateinit var payOrder: PayOrder
    private var hasSavedCard = false

    override fun initArguments() {
        payOrder = requireArguments().getSerializable(PARAM_ORDER) as PayOrder
        hasSavedCard = requireArguments().getBoolean(PARAM_HAS_SAVED_CARD)
    }

    override fun initView() {
        binding.autopayRadioButton.isChecked = true
        binding.email.setText(BaseApplicationContext.lastEmail)
        binding.goToPaymentButton.setOnClickListener {
            // Without a bankCardId, a checked autopay option still leads to the plain completion
            // screen, the same as declining.
            if (binding.autopayRadioButton.isChecked && payOrder.bankCardId != null) enableAutopay() else showComplete(false, false)
        }
    }

    private fun enableAutopay() {
        // The documents of the order's fines, and the push endpoint when the device has one.
        val reqsIds = payOrder.order.products.orEmpty().mapNotNull { p -> p.fine_id?.let { FineData.getCashed(it)?.reqs_id } }.distinct()
        val endpointId = EndpointData.push.endpointId
        WaitDialogFragment.show("", parentFragmentManager)
        Services.shtrafyService.newAutopay(reqsIds.joinToString(","), endpointId, payOrder.bankCardId, BaseApplicationContext.lastFIO,
            object : FragmentServiceCallback<Autopay>(this) {
                override fun success(data: Autopay?) {
                    WaitDialogFragment.hide()
                    if (data != null) AutopayData.clearAndAdd(data)
                    // A success with no body still reaches completion, but flagged as a failed
                    // autopay, and nothing is stored.
                    showComplete(true, data == null)
                }

                override fun error(message: String) {
                    WaitDialogFragment.hide()
                    // The error message is not shown; the completion screen carries the failure
                    // flag instead.
                    showComplete(true, true)
                }
            })
    }

    private fun showComplete(autopayShown: Boolean, autopayIsFail: Boolean) {
        // The three-argument form marks that autopay was attempted; the one-argument form is used
        // when it was declined.
        val fragment = if (autopayShown) PayCompleteFragment.newInstance(payOrder, true, autopayIsFail) else PayCompleteFragment.newInstance(payOrder)
        (activity as? StatedActivity)?.showFragment(fragment, true)
    }

    companion object {
        private const val PARAM_ORDER = "PARAM_ORDER"
        private const val PARAM_HAS_SAVED_CARD = "PARAM_HAS_SAVED_CARD"

        fun newInstance(payOrder: PayOrder, hasSavedCard: Boolean): AutopayFragment {
            val fragment = AutopayFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(PARAM_ORDER, payOrder)
                putBoolean(PARAM_HAS_SAVED_CARD, hasSavedCard)
            }
            return fragment
        }
    }
}
