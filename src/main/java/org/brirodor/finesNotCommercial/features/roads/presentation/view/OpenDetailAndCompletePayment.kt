/*
 * Click handler that first reports the charge as opened to the fragment's view model and then asks
 * fragmentRef to show the complete-payment screen, so the action is sent before the navigation.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabAction

internal class OpenDetailAndCompletePayment(
    private val fragment: TabRoadsFragment,
    private val roadCharge: RoadChargeUiModel,
    private val fragmentRef: TabRoadsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onAction(RoadTabAction.OpenRoadChargeDetail(roadCharge))
        fragmentRef.showCompletePaymentFragment()
    }
}
