/*
 * Creates a new INN-type tax requisite on the server and immediately runs a tax check on it. A
 * returned check is saved locally under the given name. Load events are sent for the new requisite
 * id: start before the check, then stop on completion or error on failure. The exception is
 * rethrown after the error event.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class CreateNewInnUseCase(
    val services: ServiceWrapper = Services.shtrafyService,
    val taxRepository: TaxRepository
) {

    companion object {
        /**
         * Request type code passed to newTax when creating an INN requisite.
         */
        private const val TYPE_INN = 2
    }

    suspend operator fun invoke(inn: String, name: String): TaxCheck? = withContext(Dispatchers.IO) {
        val taxReqsRes = services.newTax(inn, TYPE_INN).data
            ?: throw Exception("Failed to create tax reqs")

        // Both creation failures throw before onStartLoad, so every start event is followed by
        // either a stop or an error event.
        val taxReqsId = taxReqsRes.taxReqsId ?: throw Exception("Tax reqs id is null")

        BaseApplicationContext.app.taxReqsesEventService.onStartLoad(taxReqsId)

        try {
            val taxCheckRes = services.checkTax(taxReqsId).data

            // A null check result still counts as a finished load and is returned, but nothing is
            // saved.
            if (taxCheckRes != null) {
                taxRepository.saveTaxCheck(taxCheckRes, name)
            }

            BaseApplicationContext.app.taxReqsesEventService.onStopLoad(taxReqsId)

            return@withContext taxCheckRes
        } catch (e: Exception) {
            BaseApplicationContext.app.taxReqsesEventService.onErrorLoad(taxReqsId)

            throw e
        }
    }

}
