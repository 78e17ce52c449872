/*
 * Holds everything a roads tab screen shows as one immutable value: the tab list and selection,
 * loading flags, road charges and their selection, detail, sync, payment and async pass-check
 * data, error information, and dialog and navigation flags. Being a data class, a changed state is
 * built with copy() naming only the fields that differ, and two states with equal fields compare
 * equal.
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
 * A default-constructed state is a first load: isInitialLoad is true, every other flag is false,
 * lists and sets are empty, and nullable fields are null. The class checks nothing, so selectedTab
 * stays 0 even while autoTabs is empty, and selectedRoadChargeIds, being a Set, keeps at most one
 * copy of each id.
 */
data class RoadTabState(
    val autoTabs: List<TabItemEntity> = emptyList(),
    val selectedTab: Int = 0,

    // Loading states
    val isRefreshing: Boolean = false,
    val isLoadingCharges: Boolean = false,
    val isInitialLoad: Boolean = true,

    // Data states
    val roadCharges: List<RoadChargeUiModel> = emptyList(),
    val selectedRoadChargeIds: Set<Long> = emptySet(),
    val currentDetailCharge: RoadChargeDetailUiModel? = null,
    val documentCheckInfo: TabRoadViewModel.DocumentCheckInfo? = null,
    val syncStatus: SyncStatusUiModel = SyncStatusUiModel(),
    val paymentStatus: PaymentStatusUiModel = PaymentStatusUiModel(),
    val asyncCheckResults: List<AsyncPassCheckUiModel> = emptyList(),
    val asyncStatusResults: List<AsyncPassStatusUiModel> = emptyList(),

    // Async states
    val isCheckingPassesAsync: Boolean = false,
    val isGettingAsyncStatus: Boolean = false,

    // Error states
    val errorMessage: String? = null,
    val lastFailedAction: RoadTabAction? = null,
    val isNetworkError: Boolean = false,

    // Dialog and navigation states
    val showPaymentDialog: Boolean = false,
    val showPayAllRoadsDialog: Boolean = false,
    val showErrorDialog: Boolean = false,
    val navigateToHelp: Boolean = false,
    val navigateToRoadPayment: PayOrder? = null
)
