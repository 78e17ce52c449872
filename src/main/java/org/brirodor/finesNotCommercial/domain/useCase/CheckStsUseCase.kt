package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.Services

/**
 * Asks the backend for the reqs again (their import / STS state) and returns the stored reqs of
 * [reqsId] with it, whose `getStsStatus()` the screens read; null when the reqs is gone.
 */
class CheckStsUseCase {
    suspend operator fun invoke(reqsId: String): ReqsData? = withContext(Dispatchers.IO) {
        ReqsData.refresh(Services.shtrafyService.getUserReqs().data)
        ReqsData.get(reqsId)
    }
}
