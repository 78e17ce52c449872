/*
 * Fetches the list of TaxReqs entries from the network service on the IO dispatcher and wraps it
 * in a Result.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.TaxReqs

class LoadInnReqListUseCase(
        private val services: ServiceWrapper = Services.shtrafyService
) {
    suspend operator fun invoke(): Result<List<TaxReqs>> = withContext(Dispatchers.IO) {
        try {
            val response = services.getTaxes()
            // Missing data or a null tax_reqs list gives an empty success, not a failure; only a
            // thrown Exception produces a failure.
            val data: List<TaxReqs> = response.data?.tax_reqs ?: emptyList()
            Result.success(data)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
