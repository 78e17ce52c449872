/*
 * Passes cache events from a flow to the view model; each RefreshRequested event that arrives
 * makes the view model run loadAuto again.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.OsagoCacheEvent

internal class OsagoCacheEventCollector(
    private val viewModel: OsagoNewViewModel
) : FlowCollector<OsagoCacheEvent> {
    override suspend fun emit(value: OsagoCacheEvent) {
        when (value) {
            OsagoCacheEvent.RefreshRequested -> viewModel.loadAuto()
        }
    }
}
