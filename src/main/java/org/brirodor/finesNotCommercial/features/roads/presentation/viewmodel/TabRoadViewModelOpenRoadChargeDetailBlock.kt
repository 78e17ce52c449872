/*
 * Builds the detail view for a tapped road charge and stores it as the current detail in state.
 * When the charge has a reqId, the vehicle record is first fetched from reqsRepository, which
 * suspends the caller, and its fields are logged. The reqsId and registrationFull from that record
 * feed the detail model.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel

import android.util.Log
import java.math.BigDecimal
import java.time.LocalDateTime
import org.brirodor.finesNotCommercial.features.roads.presentation.mappers.RoadChargeUiMapper
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabReducer

internal suspend fun TabRoadViewModel.openRoadChargeDetailBlock(roadCharge: RoadChargeUiModel) {
    // With a null reqId no lookup happens and reqsData stays null, so every field taken from the
    // record is null in the detail model too.
    val reqsData = roadCharge.reqId?.let { reqId ->
        Log.d("TabRoadViewModel", "Fetching ReqsData for reqId: $reqId")
        val reqsData = reqsRepository.getReqsById(reqId)
        Log.d("TabRoadViewModel", "ReqsData found: ${reqsData != null}")
        Log.d("TabRoadViewModel", "ReqsData.id: ${reqsData?.id}")
        Log.d("TabRoadViewModel", "ReqsData.reqsId: ${reqsData?.reqsId}")
        Log.d("TabRoadViewModel", "ReqsData.registration: ${reqsData?.registration}")
        Log.d("TabRoadViewModel", "ReqsData.registrationFull: ${reqsData?.registrationFull}")
        Log.d("TabRoadViewModel", "ReqsData.autoNumber: ${reqsData?.autoNumber}")
        reqsData
    }
    
    Log.d("TabRoadViewModel", "RoadCharge.id: ${roadCharge.id}")
    Log.d("TabRoadViewModel", "RoadCharge.reqId: ${roadCharge.reqId}")
    Log.d("TabRoadViewModel", "Final registration value:${reqsData?.registration}")
    
    // Title, UIN, autoNumber and the paid flag come from the tapped charge itself.
    val detailUiModel = RoadChargeUiMapper.mapToRoadChargeDetailUiModel(
        id = reqsData?.reqsId,
        reqId = roadCharge.id,
        roadSection = roadCharge.title,
        passageDate = LocalDateTime.now().minusDays(2),
        amount = BigDecimal("500.00"),
        markRegNumberRus = roadCharge.autoNumber,
        markRegNumber = reqsData?.registrationFull,
        uin = roadCharge.uin,
        from = "с. Ситне-Щелконово — г. Каменск Шахтинский",
        benificiar = "ГКУ «Администратор московского парковочного пространства»",
        isPaid = roadCharge.isPaid
    )
    
    // The new detail replaces any previously opened one through the reducer.
    updateState { state ->
        RoadTabReducer.updateCurrentDetail(state, detailUiModel)
    }
}
