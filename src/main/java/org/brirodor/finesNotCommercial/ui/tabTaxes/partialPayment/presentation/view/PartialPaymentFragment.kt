/*
 * Shows the partial payment Compose screen inside a fragment and hands the chosen amount back to a
 * listener through the fragment result API. newInstance puts a TaxItem into the arguments, and
 * onCreateView copies it into the view model before building the screen. The screen and the later
 * result therefore read the same tax. When the user proceeds, the amount and the tax's innNumber
 * are published under a request key, and the fragment pops the activity back stack.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.domain.model.TaxItem
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.viewmodel.PartialPaymentViewModel

public class PartialPaymentFragment : Fragment() {
    private val viewModel: PartialPaymentViewModel by viewModel()

    public override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View {
        // If the arguments or the key are absent, tax stays null, and the result then carries a
        // null innNumber.
        viewModel.tax = arguments?.getParcelable<TaxItem>("PARAM_TAX")
        val composeView: ComposeView = ComposeView(context = requireContext())
        // Both callbacks pop the back stack; the payment one publishes the result first, so the
        // listener receives it before this fragment closes.
        composeView.setContent(content = {
            PartialPaymentScreen(
                viewModel = viewModel, 
                onNavigateBack = { activity?.supportFragmentManager?.popBackStack() }, 
                onNavigateToPayment = { amount ->
                    Log.d("PartialPaymentFragment", "Отправка результата: $amount")
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "partial_payment_request", 
                        bundleOf("partial_payment_amount" to amount, "partial_payment_inn" to viewModel.tax?.innNumber)
                    )
                    Log.d(
                        "PartialPaymentFragment", 
                        "Результат отправлен, закрываем фрагмент"
                    )
                    activity?.supportFragmentManager?.popBackStack()
                }
            )
        })
        return composeView
    }

    public companion object {
        private const val PARAM_TAX: String = "PARAM_TAX"

        /**
         * These values must match the literal keys used in onCreateView, since listeners register
         * and read with these constants.
         */
        public const val REQUEST_KEY_PARTIAL_PAYMENT: String = "partial_payment_request"

        public const val RESULT_KEY_AMOUNT: String = "partial_payment_amount"

        public const val RESULT_KEY_INN: String = "partial_payment_inn"

        public fun newInstance(tax: TaxItem): PartialPaymentFragment {
            val fragment = PartialPaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("PARAM_TAX", tax)
            fragment.arguments = bundle
            return fragment
        }
    }
}
