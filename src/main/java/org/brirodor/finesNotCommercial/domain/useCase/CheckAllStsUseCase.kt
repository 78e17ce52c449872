package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.Services

/** Refreshes the STS state of every reqs from the backend; [getAllReqs] reads them back. */
class CheckAllStsUseCase {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        ReqsData.refresh(Services.shtrafyService.getUserReqs().data)
    }

    fun getAllReqs(): List<ReqsData> = ReqsData.getAll()
}
