package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.FineData

/** Reloads the user's reqs from the backend, then checks the fines of each (see [FineData.updateReqs]). */
class LoadAndCheckReqsesUseCase {
    suspend operator fun invoke() = withContext(Dispatchers.IO) { FineData.updateReqs(null) }
}
