package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain

import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class PartialPaymentInteractor {

	// TODO: Реализовать когда появится API метод для частичной оплаты
	suspend fun createPartialOrder(
		taxes: List<Tax>,
		partialAmount: Float,
		fullName: String,
		email: String
	): Result<String> {
		return try {
			return Result.failure(NotImplementedError("API метод частичной оплаты еще не реализован"))
		} catch (e: Exception) {
			Result.failure(e)
		}
	}

	// Вспомогательный метод для получения данных из BaseApplicationContext
	suspend fun getSelectedTaxes(): List<Tax> {
		// A null lastInn or a null taxes list both give an empty list, so callers need no null
		// check.
		return BaseApplicationContext.lastInn?.taxes ?: emptyList()
	}

	// Вспомогательный метод для получения TaxCheck из BaseApplicationContext
	suspend fun getTaxCheck(): TaxCheck? {
		return BaseApplicationContext.lastInn
	}

	suspend fun getTotalTaxAmount(): Float {
		var total = 0f
		// lastInn must be set before this call. A null taxes list leaves the total at 0; taxes of
		// 1200.5 and 800 give 2000.5.
		BaseApplicationContext.lastInn!!.taxes?.forEach { total += it.actualSum }
		return total
	}
}
