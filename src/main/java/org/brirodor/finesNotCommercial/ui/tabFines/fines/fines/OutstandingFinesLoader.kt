/*
 * Loads unpaid fines: all of them when the fragment has no id, otherwise only those for the
 * requisites with that id.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import org.brirodor.finesNotCommercial.data.database.entities.FineData

class OutstandingFinesLoader constructor(private val fragment: FinesFragment) {
    suspend fun load(): List<FineData> {
        val id = fragment.mId ?: return FineData.getAllOutstanding()
        // An unknown id or a null repository result yields an empty list, never null.
        val reqs = fragment.reqsRepository.getReqsById(id) ?: return listOf()
        return fragment.fineRepository.getOutstanding(reqs.reqsId) ?: listOf()
    }
}
