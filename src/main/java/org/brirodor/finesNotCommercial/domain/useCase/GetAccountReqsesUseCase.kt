package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

/** Every stored reqs of the account: cars and driver licences, as stored. */
class GetAccountReqsesUseCase {
    suspend operator fun invoke(): List<ReqsData> = withContext(Dispatchers.IO) { ReqsData.getAll() }
}
