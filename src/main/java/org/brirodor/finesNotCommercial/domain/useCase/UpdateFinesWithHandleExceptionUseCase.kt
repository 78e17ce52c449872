package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

/** Checks the fines of every stored reqs; a failed reqs keeps its fines and is marked failed. */
class UpdateFinesWithHandleExceptionUseCase {
    suspend operator fun invoke() = withContext(Dispatchers.IO) { FineData.updateFinesWithHandleException(ReqsData.getAll()) }
}
