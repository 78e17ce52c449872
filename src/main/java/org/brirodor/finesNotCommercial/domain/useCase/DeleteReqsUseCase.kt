/*
 * Deletes a reqs together with its local subscriptions and fines. A null id does nothing. Unless
 * onlyFromLocal is set, the server deletion runs first, and an unconfirmed result throws before
 * any local row is touched, so local data is kept when the server refuses.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.repository.FineRepository
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.data.repository.SubscriptionRepository
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class DeleteReqsUseCase(
    private val apiService: ServiceWrapper = Services.shtrafyService,
    private val reqsRepository: ReqsRepository = BaseApplicationContext.app.reqsRepository,
    private val fineRepository: FineRepository = BaseApplicationContext.app.fineRepository,
    private val subscriptionRepository: SubscriptionRepository
) {

    suspend operator fun invoke(
        reqsId: String?,
        onlyFromLocal: Boolean = false
    ) {
        if (reqsId == null) {
            return
        }
        if (!onlyFromLocal) {
            val result = apiService.deleteReqsCoroutine(reqsId)
            if (!result.deleted) {
                throw Exception("ERROR_DELETE_REQS")
            }
        }
        // Dependent subscriptions and fines are removed before the reqs itself.
        subscriptionRepository.deleteByReqs(reqsId)
        fineRepository.deleteByReqs(reqsId)
        reqsRepository.delete(reqsId)
    }
}
