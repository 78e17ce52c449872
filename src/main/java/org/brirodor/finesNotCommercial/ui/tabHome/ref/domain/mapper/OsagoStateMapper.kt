/*
 * Declares how the OSAGO card state is derived from all documents, their policies and a loading
 * flag; the returned state is nullable.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

interface OsagoStateMapper {
    fun mapToUiState(
        allAutos: List<ReqsData>,
        osagoList: List<OsagoPolicyModel>,
        isAnyLoading: Boolean
    ): OsagoCardState?
}
