/*
 * Passes a PayOrder to CompletePaymentViewModel's constructor whenever a ViewModelProvider asks
 * this factory for an instance.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.brirodor.finesNotCommercial.data.network.model.PayOrder

class CompletePaymentViewModelFactory(
    private val payOrder: PayOrder,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts this class or any of its supertypes, so the unchecked cast
        // below matches the type the caller asked for.
        if (!modelClass.isAssignableFrom(CompletePaymentViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        return CompletePaymentViewModel(payOrder) as T
    }

}
