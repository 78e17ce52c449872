/*
 * Handles the INN taxes screen's actions. It sends the offer acceptance through the injected use
 * case on the main dispatcher, and it decides whether partial payment is offered for a list of
 * taxes.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.domain.useCase.AcceptOfertaUseCase

class TaxesInnViewModel(
	private val acceptOfertaUseCase: AcceptOfertaUseCase,
) : ViewModel() {

	fun acceptOferta(subject: String, confirmPlace: String) {

		val mainThreadContext = Dispatchers.Main

		// Exceptions from the use case reach this handler and are dropped, so a failed acceptance
		// leaves the screen unchanged.
		val errorHandler = CoroutineExceptionHandler { _, _ ->

			// ошибка игнорируется
			viewModelScope.launch(mainThreadContext) {
			}

		}

		viewModelScope.launch(
			Dispatchers.Main + errorHandler
		) {
			acceptOfertaUseCase.invoke(
				subject,
				confirmPlace
			)
		}

	}

	/**
	 * For example, a single tax whose ens debtSum is 3500 returns true, while two taxes or a
	 * missing ens return false.
	 */
	fun isTaxPartialPaymentAvailable(taxes: List<Tax>): Boolean {
		if (taxes.size != 1) return false

		val firstTax = taxes.find { it.ens != null }
		val ens = firstTax?.ens ?: return false

		return ens.debtSum >= 3000f
	}

}
