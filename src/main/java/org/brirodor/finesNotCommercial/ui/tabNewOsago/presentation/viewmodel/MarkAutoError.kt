package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel

import android.util.Log

import kotlin.collections.emptyList

import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.ui.other.CustomReqsTabView
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Marks the current added request as failed: ERROR status in the UI, NOT_FOUND in storage and
 * cache, then loading stops with no results.
 */
internal suspend fun OsagoNewViewModel.markAutoError() {
    Log.d("OSAGO_TEST_TEST", "onError load osago")
    val currentReq = osagoInteractor.getAddedReqs()
    processingAutoIds.remove(currentReq.id)
    updateStatusState(currentReq, CustomReqsTabView.OsagoStatus.ERROR)
    val data = OsagoPolicyModel(
        id = currentReq.id,
        carId = currentReq.title,
        licenseNumber = currentReq.licenseNumber,
        status = OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND,
        alias = "error"
    )

    // Only the stored record gets alias "error"; the cached copy below leaves alias unset.
    osagoInteractor.updateOsagoRecord(data = data, id = currentReq.licenseNumber, request = currentReq.title)
    // обновляем кеш
    cache.updateOrAddPolicy(
        OsagoPolicyModel(
            id = currentReq.id,
            carId = currentReq.title,
            licenseNumber = currentReq.licenseNumber,
            status = OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND,
        ),
        hasLimitedEttDevice = true
    )

    // Обновляем UI - передаем пустой список результатов
    BaseApplicationContext.app.osagoAutosEventService.onStopLoad(currentReq.id, emptyList())
}
