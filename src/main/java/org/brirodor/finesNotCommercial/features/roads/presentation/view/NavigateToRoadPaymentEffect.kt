/*
 * Consumes a pending road-payment event from the tab state and opens the checkout screen for it.
 * The event's value goes to PayFragment as its first argument, along with the charges to pay. When
 * a detail charge is open, that charge alone is paid. Otherwise every unpaid charge in the list is
 * paid.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.runtime.State
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabState
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.payment.checkout.PayFragment

suspend fun navigateToRoadPaymentEffect(
    fragment: TabRoadsFragment,
    fragmentRef: TabRoadsFragment,
    state: State<RoadTabState>
) {
    // A null value means no payment navigation is pending, so the function does nothing.
    val limit = state.value
        .navigateToRoadPayment ?: return

    // This runs before the activity check, so the event is consumed even when no MainActivity is
    // attached and navigation is skipped.
    fragment.viewModel.onNavigateToRoadPaymentHandled()

    val activity = fragmentRef.activity as? MainActivity ?: return
    // The detail charge takes priority over the list. When it is null, paid entries are dropped
    // from roadCharges instead.
    val currentCharge =
        state.value
            .currentDetailCharge?.let { currentDetailCharge ->
                listOf(
                    RoadChargeUiModel(
                        currentDetailCharge.id,
                        currentDetailCharge.routeName,
                        currentDetailCharge.locationName,
                        currentDetailCharge.price,
                        currentDetailCharge.dateTime,
                        currentDetailCharge.autoNumber,
                        currentDetailCharge.uin,
                        currentDetailCharge.status,
                        // leading number of the expiry text, 0 if it cannot be parsed
                        try {
                            // For example, "12 days" splits to "12" and yields 12.
                            currentDetailCharge.expireCountDays
                                .split(" ")
                                .first()
                                .toInt()
                        } catch (e: Exception) {
                            0
                        },
                        currentDetailCharge.isPaid,
                        currentDetailCharge.reqsId?.toLongOrNull()
                    )
                )
            } ?: state.value.roadCharges.filter { !it.isPaid }

    activity.showFragment(
        PayFragment.newInstanceForRoads(
            limit,
            false,
            currentCharge,
            null
        ),
        true
    )
}
