/*
 * Renders the road-charges pager as a callable content slot that takes the surrounding padding.
 * Each page is matched to an entry of the state's autoTabs. From that entry it derives the tab's
 * charges, unpaid count and sum, a loading flag and a document status, then draws a
 * pull-to-refresh list with a pay-all dialog over it. All values are read from state.value. The
 * isRefreshing flag is shared by the refresh callback and RoadsList. User actions are sent to
 * fragment.viewModel through onAction.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.extention.getStsStatus
import org.brirodor.finesNotCommercial.extention.removeAfterSpace
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabAction
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabState
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.PayAllRoadsDialog
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.PullToRefreshContainer
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.TabRoadViewModel

/**
 * Контент HorizontalPager с коллбеками оплаты и обновления.
 */
internal class TabRoadsPagerContent(
    private val pagerState: PagerState,
    private val fragment: TabRoadsFragment,
    private val state: State<RoadTabState>,
    private val scope: CoroutineScope,
    private val isRefreshing: MutableState<Boolean>,
    private val context: Context,
    private val fragmentRef: TabRoadsFragment
) : @Composable ((PaddingValues) -> Unit) {

    /**
     * Called as the composable body with the outer padding, which is applied inside the pager
     * after its background.
     */
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .background(themeColor(MonkeyColors.backgroundColor))
                .padding(innerPadding)
        ) { page ->
            val tabConfig = state.value.autoTabs.getOrNull(page)
            // A page index with no autoTabs entry gets reqId -1. That reqId means every charge is
            // shown unfiltered and no document check is made.
            val reqId = tabConfig?.id ?: -1L

            // The count and sum are requested for reqId as given, including the -1 fallback.
            val unpaidRoadsCount = fragment.viewModel.getUnpaidRoadChargesCount(reqId)
            val unpaidRoadsSum = fragment.viewModel.getUnpaidRoadChargesSum(reqId)

            // For example, reqId 5 keeps only charges whose reqId is 5, while -1 keeps the whole
            // list.
            val roadChargesForAuto =
                if (reqId == -1L) {
                    state.value.roadCharges
                } else {
                    state.value.roadCharges.filter { it.reqId == reqId }
                }

            // A page counts as loading both during a charge fetch and before the first load
            // completes, and this also suppresses the pay-all dialog.
            val isLoadingCharges = state.value.isLoadingCharges || state.value.isInitialLoad

            val documentCheckInfo: TabRoadViewModel.DocumentCheckInfo? =
                if (reqId != -1L) {
                    // The tab title is lowercased and cut with removeAfterSpace so it can be
                    // compared with the stored auto number, which is also lowercased.
                    val autoNumber = tabConfig?.title?.lowercase()?.removeAfterSpace() ?: ""
                    // The first stored record whose lowercased autoNumber equals the derived value
                    // is used. With no match the status is null, so no document info is shown.
                    val reqsData = ReqsData.getAll().find {
                        it.autoNumber?.lowercase() == autoNumber
                    }
                    val stsStatus = reqsData?.getStsStatus()
                    // Only an Expired status (matched by type) and Imported map to a
                    // DocumentCheckInfo. Every other status yields null.
                    when (stsStatus) {
                        is StsStatus.Expired -> TabRoadViewModel.DocumentCheckInfo.Expired
                        StsStatus.Imported -> TabRoadViewModel.DocumentCheckInfo.Imported
                        else -> null
                    }
                } else null

            // The dialog needs more than one unpaid charge. Count 1 hides it, while count 3 with
            // loading finished shows it.
            val showPayAll = !isLoadingCharges && unpaidRoadsCount > 1

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                PullToRefreshContainer(
                    isRefreshing = isRefreshing.value,
                    onRefresh = {
                        scope.launch {
                            // The flag is set before dispatch so the indicator appears at once.
                            isRefreshing.value = true
                            fragment.viewModel.onAction(RoadTabAction.RefreshDetails)
                            // The flag is cleared after a fixed one-second delay, not on any
                            // completion signal from the view model.
                            delay(1000)
                            isRefreshing.value = false
                        }
                    },
                    modifier = Modifier.background(themeColor(MonkeyColors.backgroundColor)),
                    content = {
                        RoadsList(
                            isPayAllDialogVisible = showPayAll,
                            isCurrentPageLoading = isLoadingCharges,
                            currentPageCharges = roadChargesForAuto,
                            fragment = fragment,
                            currentDocumentCheckInfo = documentCheckInfo,
                            currentUnpaidRoadChargesCount = unpaidRoadsCount,
                            context = context,
                            currentUnpaidRoadChargesSum = unpaidRoadsSum,
                            currentTabId = reqId,
                            fragmentRef = fragmentRef,
                            isRefreshing = isRefreshing
                        )
                    }
                )

                // Declared after the container inside the Box, so it is drawn on top of the list.
                // It uses the same showPayAll flag that RoadsList receives.
                PayAllRoadsDialog(
                    visible = showPayAll,
                    count = unpaidRoadsCount,
                    sum = unpaidRoadsSum,
                    onPayClick = {
                        fragment.viewModel.onAction(RoadTabAction.PayAllRoads)
                    }
                )
            }
        }
    }
}
