/*
 * Runs one OSAGO policy fetch for a single vehicle and writes the outcome into the view model's
 * status, cache, stored record, analytics and reminder pushes. invoke starts the load on the
 * shared event service and hands the cache block and the policy block to viewModel.launch with
 * error handlers that only log. It then ends in one of three ways: a policy is found, no policy
 * comes back, or loading fails. Both the no-policy and failure endings save a NOT_FOUND model.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.ui.other.CustomReqsTabView
import org.brirodor.finesNotCommercial.ui.tabNewOsago.core.launch
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.exception.NotFoundOsagoException
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.mapper.OsagoMapper
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoOsagoEntity
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The item is fixed at construction, so each instance fetches only that one vehicle.
 */
internal class FetchOsagoDataAction(
    private val item: AutoOsagoEntity,
    private val viewModel: OsagoNewViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.updateStatusState(item, CustomReqsTabView.OsagoStatus.LOADING)
            BaseApplicationContext.app.osagoAutosEventService.onStartLoad(item.id)
            viewModel.launch(onError = { Log.e("OSAGO CACHE", "oasgo cache error: $it") }) {
                loadOsagoCacheBlock(item, viewModel)
            }

            // The request is recorded before loadOsago runs, so it is stored even when loading
            // then throws.
            viewModel.localDataSource.setOsagoApiRequest(item.licenseNumber)
            val policyModel = viewModel.osagoInteractor.loadOsago(item)

            // A null result sets the status to ERROR, while the cache and the stored record get a
            // NOT_FOUND model stamped with the current time; the method then returns early.
            if (policyModel == null) {
                viewModel.updateStatusState(item, CustomReqsTabView.OsagoStatus.ERROR)
                val model = OsagoPolicyModel(
                    autoId = item.id,
                    title = item.title,
                    licenseNumber = item.licenseNumber,
                    osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND,
                    lastCheckTime = System.currentTimeMillis(),
                )
                viewModel.cache.updateOrAddPolicy(model)
                viewModel.osagoInteractor.updateOsagoRecord(osago = model,
                    licenseNumber = item.licenseNumber,
                    title = item.title)
                BaseApplicationContext.app.osagoAutosEventService.onStopLoad(item.id, emptyList())
                viewModel.fillOsagoAnalyticsAfterUpdate(model)
                return
            }

            viewModel.launch(onError = { Log.e("OSAGO CACHE", "oasgo cache error: $it") }) {
                osagoPolicyBlock(viewModel, policyModel)
            }

            viewModel.updateStatusState(item, CustomReqsTabView.OsagoStatus.COMPLETE)
            viewModel.osagoInteractor.updateOsagoRecord(osago = policyModel,
                licenseNumber = item.licenseNumber,
                title = item.title)
            // The mapped entity only supplies policyStatus and expireDaysCount to the reminder
            // push; a null day count stays null after toInt.
            val policyEntity = OsagoMapper.toData(policyModel, item.licenseNumber, item.title)
            Log.d("push_osago", "autoNumber = ${policyModel.licenseNumber}")
            BaseApplicationContext.app.osagoAutosEventService.onStopLoad(item.id, emptyList())
            viewModel.initReminderPush(
                policyStatus = policyEntity.policyStatus,
                expireDaysCount = policyEntity.expireDaysCount?.toInt(),
                endDate = policyModel.endDate,
                autoNumber = policyModel.licenseNumber
            )
            return
        } catch (e: CancellationException) {
            BaseApplicationContext.app.osagoAutosEventService.onStopLoad(item.id, emptyList())
            throw e
        } catch (t: Throwable) {
            Log.e("OSAGO_DATA", "OSAGONEWVIEWMODEL: fetch error in ${item.title} = ${item.licenseNumber}: $t")
            // A NotFoundOsagoException counts as a finished check and gets COMPLETE; any other
            // failure gets ERROR. In both cases the stored record is marked NOT_FOUND with
            // resultStatus "error".
            viewModel.updateStatusState(
                item,
                if (t is NotFoundOsagoException) CustomReqsTabView.OsagoStatus.COMPLETE
                else CustomReqsTabView.OsagoStatus.ERROR
            )

            viewModel.osagoInteractor.updateOsagoRecord(
                osago = OsagoPolicyModel(
                    autoId = item.id,
                    title = item.title,
                    licenseNumber = item.licenseNumber,
                    osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND,
                    resultStatus = "error"
                ),
                licenseNumber = item.licenseNumber,
                title = item.title
            )
        }
        // Only the Throwable catch reaches this point, since both try branches return. Unlike the
        // null branch, this cache model has no lastCheckTime.
        val model = OsagoPolicyModel(
            autoId = item.id,
            title = item.title,
            licenseNumber = item.licenseNumber,
            osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND,
        )
        viewModel.cache.updateOrAddPolicy(model)
        BaseApplicationContext.app.osagoAutosEventService.onStopLoad(item.id, emptyList())
        viewModel.fillOsagoAnalyticsAfterUpdate(model)
    }
}
