/*
 * Loads one reqs record by id through getReqsUseCase and returns it as is.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

private suspend fun EditAutoViewModel.fetchAuto(autoId: String): ReqsData {
    return getReqsUseCase(id = autoId)
}
