package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.features.roads.presentation.models.AsyncPassCheckUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.AsyncPassStatusUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentStatusUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeDetailUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.SyncStatusUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.TabRoadViewModel

/**
 * Each reducer is a pure function that returns a modified copy and leaves the receiver unchanged.
 */
object RoadTabReducer {

    /**
     * Only the tab whose id equals tabId stays selected. If no id matches, every tab ends up
     * deselected.
     */
    fun RoadTabState.selectTab(tabId: Long): RoadTabState {
        // selectedTabPosition takes the id itself, converted with toInt().
        return copy(
            autoTabs = autoTabs.map { tab ->
                tab.copy(isSelected = tab.id == tabId)
            },
            selectedTabPosition = tabId.toInt()
        )
    }

    /**
     * Delivering charges also ends both the loading and the initial-load state, so no separate
     * loading update is needed.
     */
    fun RoadTabState.updateRoadCharges(charges: List<RoadChargeUiModel>): RoadTabState {
        return copy(
            isLoadingCharges = false,
            isInitialLoad = false,
            roadCharges = charges
        )
    }

    fun RoadTabState.updateCurrentDetail(charge: RoadChargeDetailUiModel?): RoadTabState {
        return copy(currentDetail = charge)
    }

    fun RoadTabState.updatePaymentStatus(status: PaymentStatusUiModel): RoadTabState {
        return copy(paymentStatus = status)
    }

    /**
     * Starting a load keeps isInitialLoad as it is. Stopping a load clears it, and nothing here
     * ever sets it back to true.
     */
    fun RoadTabState.updateLoadingCharges(isLoading: Boolean): RoadTabState {
        return copy(
            isLoadingCharges = isLoading,
            isInitialLoad = if (isLoading) isInitialLoad else false
        )
    }

    /**
     * showErrorDialog follows whether message is null. Calling this with only a message also
     * resets lastFailedAction to null and isNetworkError to false through the defaults.
     */
    fun RoadTabState.updateError(message: String?, lastAction: RoadTabAction? = null, isNetworkError: Boolean = false): RoadTabState {
        return copy(
            errorMessage = message,
            lastFailedAction = lastAction,
            showErrorDialog = message != null,
            isNetworkError = isNetworkError
        )
    }

    fun RoadTabState.clearError(): RoadTabState {
        return copy(
            errorMessage = null,
            lastFailedAction = null,
            showErrorDialog = false,
            isNetworkError = false
        )
    }

    fun RoadTabState.updateSelectedCharges(selectedIds: Set<Long>): RoadTabState {
        return copy(selectedChargeIds = selectedIds)
    }

    fun RoadTabState.updateRefresh(isRefreshing: Boolean): RoadTabState {
        return copy(isRefreshing = isRefreshing)
    }

    fun RoadTabState.updatePaymentDialog(show: Boolean): RoadTabState {
        return copy(showPaymentDialog = show)
    }

    fun RoadTabState.updatePayAllRoadsDialog(show: Boolean): RoadTabState {
        return copy(showPayAllRoadsDialog = show)
    }

    fun RoadTabState.updateNavigateToHelp(navigate: Boolean): RoadTabState {
        return copy(navigateToHelp = navigate)
    }

    fun RoadTabState.updateNavigateToRoadPayment(payOrder: PayOrder?): RoadTabState {
        return copy(navigateToPayOrder = payOrder)
    }

    fun RoadTabState.updateDocumentCheckInfo(info: TabRoadViewModel.DocumentCheckInfo?): RoadTabState {
        return copy(documentCheckInfo = info)
    }

    fun RoadTabState.updateSyncStatus(status: SyncStatusUiModel): RoadTabState {
        return copy(syncStatus = status)
    }

    fun RoadTabState.updateAsyncCheckLoading(isLoading: Boolean): RoadTabState {
        return copy(isAsyncCheckLoading = isLoading)
    }

    /**
     * Storing results also ends the matching loading flag.
     */
    fun RoadTabState.updateAsyncCheckResults(results: List<AsyncPassCheckUiModel>): RoadTabState {
        return copy(
            asyncCheckResults = results,
            isAsyncCheckLoading = false
        )
    }

    fun RoadTabState.updateAsyncStatusLoading(isLoading: Boolean): RoadTabState {
        return copy(isAsyncStatusLoading = isLoading)
    }

    fun RoadTabState.updateAsyncStatusResults(results: List<AsyncPassStatusUiModel>): RoadTabState {
        return copy(
            asyncStatusResults = results,
            isAsyncStatusLoading = false
        )
    }

    fun RoadTabState.updateList(data: List<TabItemEntity>): RoadTabState {
        // Returns -1 when no tab is selected. If several tabs are flagged, the first one wins.
        val selectedIndex = data.indexOfFirst { it.isSelected }
        return copy(autoTabs = data, selectedTabPosition = selectedIndex)
    }

    fun getInitialState(): RoadTabState = RoadTabState()
}
