/*
 * Pure updates to the car tab state, each update returning a copy with isLoadedData set to true.
 * New cars are appended as tabs, existing tabs are matched by id to replace their status or title,
 * and deletion drops every tab with that id.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.mvi

import org.brirodor.finesNotCommercial.ui.other.CustomReqsTabView
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoOsagoEntity
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoTab

object OsagoTabReducer {

    fun getInitialState() = OsagoTabState()

    /**
     * Appends without checking ids, so calling it twice for one car yields two tabs.
     */
    fun OsagoTabState.statusNoneExistAuto(auto: AutoOsagoEntity, status: CustomReqsTabView.OsagoStatus): OsagoTabState =
        copy(autoTabs = autoTabs+AutoTab(
            id = auto.id,
            title = auto.title,
            licenseNumber = auto.licenseNumber,
            status = status
        ), isLoadedData = true)

    /**
     * An id with no matching tab leaves the list unchanged but still marks data loaded.
     */
    fun OsagoTabState.statusExistAuto(autoId: Long, status: CustomReqsTabView.OsagoStatus): OsagoTabState =
        this.copy(autoTabs = autoTabs.map { autoTab ->
            if (autoTab.id == autoId) {
                return@map autoTab.copy(status = status)
            }
            return@map autoTab
        }, isLoadedData = true)

    fun OsagoTabState.titleAutoTab(autoId: Long, title: String) =
        this.copy(autoTabs = autoTabs.map { autoTab ->
            if (autoTab.id == autoId) {
                return@map autoTab.copy(title = title)
            }
            return@map autoTab
        }, isLoadedData = true)

    fun OsagoTabState.deleteAuto(autoId: Long): OsagoTabState {
        return copy(autoTabs = autoTabs.filterNot { it.id == autoId }, isLoadedData = true)
    }
}
