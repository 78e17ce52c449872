/*
 * Handles a failed OSAGO load for the request returned by getAddedReqs. It drops the auto from
 * processingAutoIds, sets its tab status to ERROR, stores a NOT_FOUND policy record, caches a
 * NOT_FOUND policy with analytics enabled, and ends loading with no results.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel

import android.util.Log

import kotlin.collections.emptyList

import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.ui.other.CustomReqsTabView
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

internal suspend fun OsagoNewViewModel.markAutoError() {
    Log.d("OSAGO_TEST_TEST", "onError load osago")
    val currentReq = osagoInteractor.getAddedReqs()
    // The auto is no longer counted as in progress once its load has failed.
    processingAutoIds.remove(currentReq.id)
    // ERROR here is the tab view's status, while the policy models below use NOT_FOUND.
    updateStatusState(currentReq, CustomReqsTabView.OsagoStatus.ERROR)
    val data = OsagoPolicyModel(
        autoId = currentReq.id,
        title = currentReq.title,
        licenseNumber = currentReq.licenseNumber,
        osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND,
        resultStatus = "error"
    )

    // Only the stored record gets resultStatus "error"; the cached copy below leaves it unset.
    osagoInteractor.updateOsagoRecord(osago = data, licenseNumber = currentReq.licenseNumber, title = currentReq.title)
    // обновляем кеш
    cache.updateOrAddPolicy(
        OsagoPolicyModel(
            autoId = currentReq.id,
            title = currentReq.title,
            licenseNumber = currentReq.licenseNumber,
            osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND,
        ),
        needSendAnalytics = true
    )

    // Обновляем UI - передаем пустой список результатов
    BaseApplicationContext.app.osagoAutosEventService.onStopLoad(currentReq.id, emptyList())
}
