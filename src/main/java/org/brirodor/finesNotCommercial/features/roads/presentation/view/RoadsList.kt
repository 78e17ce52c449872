/*
 * Builds the scrollable content of the road-charges tab from state passed in by the caller. A
 * refresh indicator, a first-load placeholder, a document-check row and a push-warning row come
 * first, then the charges. What follows depends on the page. A finished empty page shows one of
 * two empty-state blocks, chosen by tab id. A single charge gets a dedicated item. Any other page
 * renders one card per charge plus a trailing loading row. Click handlers call back into the
 * hosting fragment for navigation and payment.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.features.roads.presentation.mappers.RoadChargeToPaidCardMapper
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.LoadingListItem
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.PaidRoadsCard
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.nonePaidRoadsAll
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.nonePaidRoadsOne
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.TabRoadViewModel
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoFragment

@Composable
internal fun RoadsList(
    modifier: Modifier = Modifier,
    currentPageCharges: List<RoadChargeUiModel>,
    isRefreshing: MutableState<Boolean>,
    isCurrentPageLoading: Boolean,
    context: Context,
    currentTabId: Long,
    fragment: TabRoadsFragment,
    fragmentRef: TabRoadsFragment,
    currentUnpaidRoadChargesCount: Int,
    currentUnpaidRoadChargesSum: Float,
    currentDocumentCheckInfo: TabRoadViewModel.DocumentCheckInfo?,
    isPayAllDialogVisible: Boolean
) {
    // The bottom padding is 65dp while isPayAllDialogVisible is true and 0dp otherwise.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(10.dp)
            .padding(
                bottom = if (isPayAllDialogVisible) 65.dp else 0.dp
            ),
        verticalArrangement = Arrangement.spacedBy(9.dp)
    ) {
        // isRefreshing.value is read during composition, so toggling that state recomposes the
        // list.
        loadingItem(isRefreshing.value)

        // The placeholder appears only while nothing is loaded yet. Once charges exist, a loading
        // page adds no row here.
        if (isCurrentPageLoading && currentPageCharges.isEmpty()) {
            item {
                LoadingListItem()
            }
        }

        item {
            RoadDocumentCheckItem(
                currentDocumentCheckInfo = currentDocumentCheckInfo,
                onClick = {
                    val currentActivity = fragment.activity
                    if (currentActivity is MainActivity) {
                        // A null reqsData makes the lambda return early without navigating. An
                        // activity that is not MainActivity also ignores the click.
                        val reqsData = fragment.viewModel.reqsData
                        currentActivity.showFragment(
                            EditAutoFragment.newInstance(reqsData ?: return@RoadDocumentCheckItem),
                            true
                        )
                    }
                }

            )
        }

        item {
            PushDisabledWarningItem(
                isCurrentPageLoading = isCurrentPageLoading,
                currentUnpaidRoadChargesCount = currentUnpaidRoadChargesCount,
                fragment = fragment,
                context = context,
                currentUnpaidRoadChargesSum = currentUnpaidRoadChargesSum,
                currentTabId = currentTabId
            )
        }

        // An empty page counts as having no charges only after loading ends. While it is still
        // loading, control falls through to the last branch.
        if (currentPageCharges.isEmpty() && !isCurrentPageLoading) {
            // -1 is the "all documents" tab
            if (currentTabId == -1L) {
                nonePaidRoadsAll()
            } else {
                nonePaidRoadsOne()
            }
        } else if (currentPageCharges.size == 1)
            // The whole one-element list is handed over, not just the single charge.
            item {
                RoadChargeItem(
                    currentPageCharges = currentPageCharges,
                    roadsFragment = fragment
                )
            }
        else {
            items(items = currentPageCharges) { chargeModel ->
                val cardData = RoadChargeToPaidCardMapper.mapToPaidRoadCardData(chargeModel)
                PaidRoadsCard(
                    data = cardData,
                    onClick = OpenDetailAndCompletePayment(
                        fragment = fragment,
                        roadCharge = chargeModel,
                        fragmentRef = fragmentRef
                    )
                )
            }
            // This row is appended after the cards whatever the value of isCurrentPageLoading.
            item {
                LoadingListItem()
            }
        }
    }
}
