/*
 * Declares the streams the home tab observes: one flow each for fines, OSAGO and taxes, a combined
 * flow, and a tax loading state provider.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data

import kotlinx.coroutines.flow.Flow
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider.TaxLoadingStateProvider

interface HomeEventObserver {
    val taxLoadingStateProvider: TaxLoadingStateProvider
    val finesEvents: Flow<HomeDataEvent.Fines>
    val osagoEvents: Flow<HomeDataEvent.Osago>
    val taxesEvents: Flow<HomeDataEvent.Taxes>
    val events: Flow<HomeDataEvent>
}
