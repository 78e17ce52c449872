package org.brirodor.finesNotCommercial.data.repository

import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

/** Fines of the reqs, read from the table and checked against the backend. */
class FineRepository {

    /** Outstanding fines of the reqs with this row id; all outstanding fines for null. */
    suspend fun getFines(reqsId: Long?): List<FineData> {
        reqsId ?: return FineData.getAllOutstanding()
        val reqs = ReqsData.getAll().firstOrNull { it.id == reqsId } ?: return listOf()
        return reqs.reqsId?.let { FineData.getOutstanding(it) } ?: listOf()
    }

    suspend fun getOutstanding(reqsId: String?): List<FineData> = reqsId?.let { FineData.getOutstanding(it) } ?: listOf()

    fun deleteByReqs(reqsId: String) = FineData.deleteByReqs(reqsId)

    /** Checks the fines of one reqs on the backend and stores them. */
    fun checkFines(reqsId: String) {
        ReqsData.get(reqsId)?.let { FineData.updateFinesWithHandleException(listOf(it)) }
    }
}
