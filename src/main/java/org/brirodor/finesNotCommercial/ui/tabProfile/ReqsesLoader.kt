package org.brirodor.finesNotCommercial.ui.tabProfile

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

class ReqsesLoader(private val viewModel: TabProfileViewModel) {
    /**
     * Keeps the order getAllSortedByStsError returns; nothing is re-sorted or filtered here.
     */
    suspend fun load(): List<ReqsData> {
        return viewModel.reqsRepository.getAllSortedByStsError()
    }
}
