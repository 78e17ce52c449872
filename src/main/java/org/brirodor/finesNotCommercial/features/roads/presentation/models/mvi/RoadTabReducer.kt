/*
 * Pure state transitions for the road tab: each function takes the current immutable RoadTabState
 * and returns a copy with only a few fields changed, leaving the rest as they were. Callers thread
 * the result of one call into the next, so each step sees the previous one's changes.
 * Result-storing functions also clear their matching loading flag. Error fields are set together
 * and cleared together. Tab selection is held twice, as each tab's isSelected flag and as the
 * selectedTab index, and both tab functions keep the two in step.
 */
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
 * Holds no fields, so every result depends only on the arguments passed in.
 */
object RoadTabReducer {

    /**
     * Every tab whose id equals tabId is flagged, so duplicate ids all become selected while
     * selectedTab points at the first; for ids [3, 7, 9] and tabId 7 the flags become [false,
     * true, false] and selectedTab 1, and for tabId 5 all flags are false.
     */
    fun selectTab(state: RoadTabState, tabId: Long): RoadTabState = with(state) {
        // selectedTab takes the position of the matching tab in the list, or -1 when none matches.
        return copy(
            autoTabs = autoTabs.map { tab ->
                tab.copy(isSelected = tab.id == tabId)
            },
            selectedTab = autoTabs.indexOfFirst { it.id == tabId }
        )
    }

    /**
     * Arriving charges end both the loading state and the initial-load phase, so any later load is
     * no longer treated as the first.
     */
    fun updateRoadCharges(state: RoadTabState, charges: List<RoadChargeUiModel>): RoadTabState = with(state) {
        return copy(
            isLoadingCharges = false,
            isInitialLoad = false,
            roadCharges = charges
        )
    }

    fun updateCurrentDetail(state: RoadTabState, charge: RoadChargeDetailUiModel?): RoadTabState = with(state) {
        return copy(currentDetailCharge = charge)
    }

    fun updatePaymentStatus(state: RoadTabState, status: PaymentStatusUiModel): RoadTabState = with(state) {
        return copy(paymentStatus = status)
    }

    /**
     * isInitialLoad can only be turned off here: starting a load keeps its current value,
     * finishing one sets it false; starting from true, a call with true leaves it true and a later
     * call with false makes it false.
     */
    fun updateLoadingCharges(state: RoadTabState, isLoading: Boolean): RoadTabState = with(state) {
        return copy(
            isLoadingCharges = isLoading,
            isInitialLoad = if (isLoading) isInitialLoad else false
        )
    }

    /**
     * showErrorDialog follows message, so a null message hides the dialog; lastFailedAction and
     * isNetworkError are always overwritten, falling back to null and false when the caller omits
     * them.
     */
    fun updateError(state: RoadTabState, message: String?, lastAction: RoadTabAction? = null, isNetworkError: Boolean = false): RoadTabState = with(state) {
        return copy(
            errorMessage = message,
            lastFailedAction = lastAction,
            showErrorDialog = message != null,
            isNetworkError = isNetworkError
        )
    }

    /**
     * Gives the same four fields the values updateError(state, null) would produce.
     */
    fun clearError(state: RoadTabState): RoadTabState = with(state) {
        return copy(
            errorMessage = null,
            lastFailedAction = null,
            showErrorDialog = false,
            isNetworkError = false
        )
    }

    fun updateSelectedCharges(state: RoadTabState, selectedIds: Set<Long>): RoadTabState = with(state) {
        return copy(selectedRoadChargeIds = selectedIds)
    }

    fun updateRefresh(state: RoadTabState, isRefreshing: Boolean): RoadTabState = with(state) {
        return copy(isRefreshing = isRefreshing)
    }

    fun updatePaymentDialog(state: RoadTabState, show: Boolean): RoadTabState = with(state) {
        return copy(showPaymentDialog = show)
    }

    fun updatePayAllRoadsDialog(state: RoadTabState, show: Boolean): RoadTabState = with(state) {
        return copy(showPayAllRoadsDialog = show)
    }

    fun updateNavigateToHelp(state: RoadTabState, navigate: Boolean): RoadTabState = with(state) {
        return copy(navigateToHelp = navigate)
    }

    /**
     * A non-null order is stored for the screen to act on; passing null clears it.
     */
    fun updateNavigateToRoadPayment(state: RoadTabState, payOrder: PayOrder?): RoadTabState = with(state) {
        return copy(navigateToRoadPayment = payOrder)
    }

    fun updateDocumentCheckInfo(state: RoadTabState, info: TabRoadViewModel.DocumentCheckInfo?): RoadTabState = with(state) {
        return copy(documentCheckInfo = info)
    }

    fun updateSyncStatus(state: RoadTabState, status: SyncStatusUiModel): RoadTabState = with(state) {
        return copy(syncStatus = status)
    }

    fun updateAsyncCheckLoading(state: RoadTabState, isLoading: Boolean): RoadTabState = with(state) {
        return copy(isCheckingPassesAsync = isLoading)
    }

    /**
     * Storing the results also ends isCheckingPassesAsync, so no separate
     * updateAsyncCheckLoading(state, false) call is needed.
     */
    fun updateAsyncCheckResults(state: RoadTabState, results: List<AsyncPassCheckUiModel>): RoadTabState = with(state) {
        return copy(
            asyncCheckResults = results,
            isCheckingPassesAsync = false
        )
    }

    fun updateAsyncStatusLoading(state: RoadTabState, isLoading: Boolean): RoadTabState = with(state) {
        return copy(isGettingAsyncStatus = isLoading)
    }

    /**
     * Likewise ends isGettingAsyncStatus once the status results are stored.
     */
    fun updateAsyncStatusResults(state: RoadTabState, results: List<AsyncPassStatusUiModel>): RoadTabState = with(state) {
        return copy(
            asyncStatusResults = results,
            isGettingAsyncStatus = false
        )
    }

    /**
     * Unlike selectTab, the incoming isSelected flags are kept as given and selectedTab is taken
     * from the first flagged entry, or -1 when none is flagged.
     */
    fun updateList(state: RoadTabState, data: List<TabItemEntity>): RoadTabState = with(state) {
        val selectedIndex = data.indexOfFirst { it.isSelected }
        return copy(autoTabs = data, selectedTab = selectedIndex)
    }

    /**
     * Every field takes RoadTabState's constructor defaults.
     */
    fun getInitialState(): RoadTabState = RoadTabState()
}
