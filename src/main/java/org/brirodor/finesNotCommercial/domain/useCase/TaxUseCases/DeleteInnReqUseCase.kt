/*
 * Deletes an INN requisite. If the stored INN has a number, it is first deleted on the server and
 * then removed locally. If it has none, it is removed only locally. A server error is thrown
 * before any local deletion, so the local record survives a failed remote delete.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.TaxInnData
import org.brirodor.finesNotCommercial.data.network.InnNotFoundException
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.domain.exception.ApiException
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class DeleteInnReqUseCase(
    val services: ServiceWrapper = Services.shtrafyService,
    val taxRepository: TaxRepository
) {

    /**
     * Removes the INN's taxes by its number first, then the INN record by its taxReqsId, and
     * finally sends the deleted event.
     */
    private fun removeInnInDatabase(innData: TaxInnData?) {
        try {
            if (innData != null && innData.innNumber != null) {
                taxRepository.deleteTaxes(innData.innNumber!!)
            }

            taxRepository.deleteInn(innData?.taxReqsId ?: "")
            BaseApplicationContext.app.taxReqsesEventService.onDeleted(innData?.taxReqsId ?: "")
        } catch (_: Exception) {
        }
    }

    suspend operator fun invoke(innId: String) = withContext(Dispatchers.IO) {
        val innData = taxRepository.getByInnId(innId)

        if (innData == null) {
            // An unknown id is reported as not found and nothing is deleted.
            throw InnNotFoundException("")
        }

        if (innData.innNumber.isNullOrEmpty()) {
            removeInnInDatabase(innData)
        } else {
            // The server takes an integer id, so an id that is not numeric is treated as not
            // found.
            val colId = innId.toIntOrNull() ?: throw InnNotFoundException("")
            val deleteInnResponse = services.deleteTaxReqs(colId)
            deleteInnResponse.exception?.also { throw ApiException.get(it) }

            removeInnInDatabase(innData)
        }
    }

}
