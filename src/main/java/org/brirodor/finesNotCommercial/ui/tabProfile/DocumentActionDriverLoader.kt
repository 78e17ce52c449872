package org.brirodor.finesNotCommercial.ui.tabProfile

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

class DocumentActionDriverLoader(
    private val viewModel: TabProfileViewModel,
    private val action: TabProfileState.DocumentsUi.Action
) {
    suspend fun load(): ReqsData {
        // action must be OnClickDriver; any other action makes this cast throw ClassCastException.
        return viewModel.reqsRepository.getReqs((action as TabProfileState.DocumentsUi.Action.OnClickDriver).reqsId)
    }
}
