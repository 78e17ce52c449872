/*
 * Edits the stored autopay's payer name and mode and sends the update with its existing document
 * ids, endpoint ids and card. initView returns early when there is no stored autopay, leaving the
 * fields empty and the save button without a listener. On save, a non-null response replaces the
 * stored autopay and the screen goes back. An error is passed to Helper with no retry.
 */
package org.brirodor.finesNotCommercial.ui.autopay

import android.os.Bundle
import org.brirodor.finesNotCommercial.data.database.entities.AutopayData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Autopay
import org.brirodor.finesNotCommercial.databinding.FragmentAutopaySettingsBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The stored autopay's payer name and mode (all fines or only discounted ones); saving sends them
 * with the same documents, endpoints and card.
 */
class AutopaySettingsFragment : BaseFragment<FragmentAutopaySettingsBinding>() {

    override fun initView() {
        val autopay = AutopayData.get() ?: return
        binding.fio.setText(autopay.getRequiredFields()["fio"])
        binding.checkAll.isChecked = autopay.mode == AutopayData.AutopayMode.ALL
        binding.checkOnlyDiscount.isChecked = autopay.mode == AutopayData.AutopayMode.ONLY_DISCOUNT
        binding.layoutButtons.saveButton.setOnClickListener {
            // Only the discount checkbox is read: with neither box checked the mode is ALL, and
            // with both checked it is ONLY_DISCOUNT.
            val mode = if (binding.checkOnlyDiscount.isChecked) AutopayData.AutopayMode.ONLY_DISCOUNT else AutopayData.AutopayMode.ALL
            WaitDialogFragment.show("", parentFragmentManager)
            // The id lists go out as comma-joined text, for example document ids [10, 11] become
            // "10,11".
            Services.shtrafyService.updateAutopay(autopay.getReqsIds().joinToString(","), autopay.getEndpointIds().joinToString(","),
                autopay.bank_card_id, binding.fio.text?.toString(), mode.value, object : FragmentServiceCallback<Autopay>(this) {
                    override fun success(data: Autopay?) {
                        WaitDialogFragment.hide()
                        if (data != null) AutopayData.clearAndAdd(data)
                        activity?.onBackPressed()
                    }

                    override fun error(message: String) {
                        WaitDialogFragment.hide()
                        // A null listener means the error is shown without a repeat option; the
                        // user stays on this screen with their edits.
                        Helper.handleResponseError(message, null)
                    }
                })
        }
    }

    companion object {
        private const val PARAM_AFTER_PAYMENT = "PARAM_AFTER_PAYMENT"

        fun newInstance(afterPayment: Boolean): AutopaySettingsFragment {
            val fragment = AutopaySettingsFragment()
            fragment.arguments = Bundle().apply { putBoolean(PARAM_AFTER_PAYMENT, afterPayment) }
            return fragment
        }
    }
}
