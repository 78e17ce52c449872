/*
 * Registers an INN with the remote service and saves the returned request locally. The service
 * decides the request id. The record found by innId is updated in place when its id matches;
 * otherwise it is deleted and replaced by a new record that keeps its personal data.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.TaxInnData
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.data.repository.toTaxInn
import org.brirodor.finesNotCommercial.domain.exception.ApiException
import org.brirodor.finesNotCommercial.domain.exception.InnArgumentsValidationFailed
import org.brirodor.finesNotCommercial.domain.exception.UnhandledException
import org.brirodor.finesNotCommercial.domain.model.TaxInn

class CreateInnReqUseCase(
    private val taxRepository: TaxRepository,
    private val services: ServiceWrapper = Services.shtrafyService
) {
    companion object {
        private const val TYPE_INN = 2
    }

    suspend operator fun invoke(inn: String, innId: String?, innName: String): Result<TaxInn> = withContext(Dispatchers.IO) {
        try {
            val resp = services.newTax(inn, TYPE_INN)

            // With no data, the failure uses the response's own exception, or UnhandledException
            // when it has none.
            val body = resp.data ?: return@withContext Result.failure(resp.exception ?: UnhandledException())


            // A null innId is looked up and deleted as an empty string.
            val existing = taxRepository.getByInnId(innId ?: "")
            if (existing != null) {
                if (existing.taxReqsId != body.taxReqsId) taxRepository.deleteInn(innId ?: "")
            }
            // Example: the stored id is A. If the service returns A, the existing record is
            // updated. If it returns B, A was deleted above and a fresh record is filled.
            val data = if (existing != null && existing.taxReqsId == body.taxReqsId) existing else TaxInnData()
            // The number returned in reqs takes precedence over the typed inn.
            data.innNumber = body.reqs ?: inn
            data.taxReqsId = body.taxReqsId
            data.name = if (innName.isEmpty()) data.name else innName

            // A record replaced by a new request keeps its personal data
            if (existing != null && existing.taxReqsId != body.taxReqsId) {
                data.lastName = existing.lastName
                data.passport = existing.passport
                data.birthdate = existing.birthdate
                data.name = if (innName.isEmpty()) existing.name else innName
            }

            data.save()


            Result.success(data.toTaxInn())
        } catch (e: Exception) {
            // InnArgumentsValidationFailed.get is tried only for RequestErrorException, and a null
            // result falls back to ApiException.get.
            return@withContext Result.failure(
                InnArgumentsValidationFailed.get(e as? RequestErrorException) ?: ApiException.get(e)
            )
        }
    }
}
