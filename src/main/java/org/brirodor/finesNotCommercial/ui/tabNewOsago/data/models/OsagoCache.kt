/*
 * Keeps the OSAGO policy list and the selected car id in memory as state flows for observers, and
 * passes one-off events through a shared flow. Each list edit goes through update, so it builds a
 * new list from the latest value. Policies are matched by autoId or licenseNumber, and when
 * needSendAnalytics is set, analytics gets the resulting list before it is published.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models

import android.util.Log
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel.OsagoPolicyStatus.OSAGO_LIMIT
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.OsagoAnalytics

class OsagoCache(private val analytics: OsagoAnalytics) {
    /**
     * Starts empty; updateOsago replaces the whole list, while the other methods build a new list
     * from the current one.
     */
    private val _osagoListFlow = MutableStateFlow<List<OsagoPolicyModel>>(emptyList())
    val osagoListFlow: StateFlow<List<OsagoPolicyModel>> = _osagoListFlow.asStateFlow()

    private val _selectedAutoIdFlow = MutableStateFlow<Long?>(null)
    val selectedAutoIdFlow: StateFlow<Long?> = _selectedAutoIdFlow.asStateFlow()

    // Очередь событий
    private val _eventsFlow = MutableSharedFlow<OsagoCacheEvent>()
    val eventsFlow: SharedFlow<OsagoCacheEvent> = _eventsFlow.asSharedFlow()

    suspend fun emitEvent(event: OsagoCacheEvent) {
        _eventsFlow.emit(event)
    }

    // Замена списка полисов в кеше
    suspend fun updateOsago(osagoList: List<OsagoPolicyModel>) {
        _osagoListFlow.emit(osagoList)
    }

    fun updateOrAddPolicy(osago: OsagoPolicyModel, needSendAnalytics: Boolean = false) {
        Log.d(TAG, "OSAGOCACHE: updateOrAddPolicy: $osago")
        _osagoListFlow.update { list ->
            val currentList = list.toMutableList()
            // Only the first policy with the same autoId is replaced, and it keeps its position;
            // otherwise the policy is appended, e.g. ids [1, 2] plus id 3 give [1, 2, 3].
            val index = currentList.indexOfFirst { it.autoId == osago.autoId }
            val newList = if (index != -1) {
                currentList[index] = osago
                currentList
            } else {
                currentList + osago
            }
            if (needSendAnalytics) {
                sendAnalytics(newList)
            }
            newList
        }
    }

    // Обновляет или добавляет полис, затем всем полисам выставляет статус OSAGO_LIMIT
    fun replaceByLimitItems(osago: OsagoPolicyModel, needSendAnalytics: Boolean = false) {
        _osagoListFlow.update { list ->
            val currentList = list.toMutableList()
            val index = currentList.indexOfFirst { it.autoId == osago.autoId }
            val newList = if (index != -1) {
                currentList[index] = osago
                currentList
            } else {
                currentList + osago
            }

            // Every policy gets OSAGO_LIMIT, not only the one passed in, and analytics sees these
            // changed copies.
            val newListWithChangedStatus = newList.map { it.copy(osagoPolicyStatus = OSAGO_LIMIT) }
            if (needSendAnalytics) {
                sendAnalytics(newListWithChangedStatus)
            }
            newListWithChangedStatus
        }
    }

    fun removePolicyByLicenseNumber(licenseNumber: String) {
        _osagoListFlow.update { list ->
            list.filter {
                Log.d(TAG, "OSAGONEWVIEWMODEL read from cache $it ")
                it.licenseNumber != licenseNumber
            }
        }
        Log.d(TAG, "OSAGONEWVIEWMODEL reoive from cache $licenseNumber ")
    }

    fun removeItemByAutoId(autoId: Long, needSendAnalytics: Boolean = false) {
        _osagoListFlow.update { list ->
            val newList = list.filter { it.autoId != autoId }
            if (needSendAnalytics) {
                sendAnalytics(newList)
            }
            newList

        }
    }

    /**
     * The same list is reported twice, once for each analytics category.
     */
    fun sendAnalytics(data: List<OsagoPolicyModel>) {
        analytics.sendOsagoAnalyticsList(OsagoAnalytics.OsagoAnalyticsCategory.LAUNCH, data)
        analytics.sendOsagoAnalyticsList(OsagoAnalytics.OsagoAnalyticsCategory.LAUNCH_STATUS_OSAGO, data)
    }

    // Метод для установки выбранного авто
    suspend fun setSelectedAutoId(autoId: Long?) {
        // A value equal to the current one does not reach collectors again.
        _selectedAutoIdFlow.emit(autoId)
    }

    // Метод для очистки данных
    fun clearData() {
        // Only the policy list is cleared; the selected car id stays as it was.
        _osagoListFlow.update { emptyList() }
    }

    companion object {
        const val TAG = "OSAGO_DATA"

        const val path = "OSAGOCACHE"
    }
}
