/*
 * Turns successive snapshots of the three home cards into load-time analytics. Each call compares
 * the new states with the ones kept from the previous call. When a card leaves loading, the
 * tracker takes that section's elapsed time from LoadTrackingManager and sends it. The previous
 * states are shared fields overwritten on every call, so calls must follow the order in which
 * states change. reset sets all three back to Loading before a new load.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.analytics

import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.TabHomeAnalytics
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

class StateChangeTracker(
    private val analytics: TabHomeAnalytics,
    private val loadTrackingManager: LoadTrackingManager
) {
    
    /**
     * Starting at Loading makes the first finished state after construction or reset count as a
     * completed load.
     */
    private var previousFinesState: FinesCardState = FinesCardState.Loading
    private var previousOsagoState: OsagoCardState = OsagoCardState.Loading
    private var previousTaxesState: TaxesCardState = TaxesCardState.Loading
    
    /**
     * Отслеживает изменение состояния и завершает соответствующие загрузки
     */
    fun trackStateChange(
        newFinesState: FinesCardState,
        newOsagoState: OsagoCardState,
        newTaxesState: TaxesCardState,
        shouldTrackLoadTime: Boolean
    ) {
        // With the flag off no events are sent, yet the previous states are still overwritten
        // below, so a finish seen in such a call is not reported later.
        if (shouldTrackLoadTime) {
            trackFinesLoadComplete(newFinesState)
            trackOsagoLoadComplete(newOsagoState)
            trackTaxesLoadComplete(newTaxesState)
            trackFullLoadComplete(newFinesState, newOsagoState, newTaxesState)
        }
        
        // Обновляем предыдущие состояния
        previousFinesState = newFinesState
        previousOsagoState = newOsagoState
        previousTaxesState = newTaxesState
    }
    
    private fun trackFinesLoadComplete(newState: FinesCardState) {
        // Only the step from loading to not loading sends an event, e.g. Loading then
        // PartialLoading sends nothing; a null time from the manager also sends nothing.
        if (previousFinesState.isLoading() && !newState.isLoading()) {
            val loadTime = loadTrackingManager.finishTrackingAndGetLoadTime(LoadTrackingManager.LoadSection.FINES)
            loadTime?.let {
                analytics.sendShtrafyLoad(it)
            }
        }
    }
    
    private fun trackOsagoLoadComplete(newState: OsagoCardState) {
        if (previousOsagoState.isLoading() && !newState.isLoading()) {
            val loadTime = loadTrackingManager.finishTrackingAndGetLoadTime(LoadTrackingManager.LoadSection.OSAGO)
            loadTime?.let {
                analytics.sendOsagoLoad(it)
            }
        }
    }
    
    private fun trackTaxesLoadComplete(newState: TaxesCardState) {
        if (previousTaxesState.isLoading() && !newState.isLoading()) {
            val loadTime = loadTrackingManager.finishTrackingAndGetLoadTime(LoadTrackingManager.LoadSection.TAXES)
            loadTime?.let {
                analytics.sendNalogiLoad(it)
            }
        }
    }
    
    private fun trackFullLoadComplete(
        newFinesState: FinesCardState,
        newOsagoState: OsagoCardState,
        newTaxesState: TaxesCardState
    ) {
        // Checks only the new states, so it runs on every call once all three are done; repeat
        // events are avoided only if the manager returns null after the first.
        if (!newFinesState.isLoading() && !newOsagoState.isLoading() && !newTaxesState.isLoading()) {
            val fullLoadTime = loadTrackingManager.finishFullTrackingAndGetLoadTime()
            fullLoadTime?.let {
                analytics.sendFullLoad(it)
            }
        }
    }
    
    /**
     * Сбрасывает состояния для новой загрузки
     */
    fun reset() {
        previousFinesState = FinesCardState.Loading
        previousOsagoState = OsagoCardState.Loading
        previousTaxesState = TaxesCardState.Loading
    }
    
    // Extension функции для проверки состояния загрузки
    private fun FinesCardState.isLoading(): Boolean {
        // PartialLoadingWithFines is not listed, so a card showing found fines while documents
        // still load counts as loaded.
        return this is FinesCardState.Loading || this is FinesCardState.PartialLoading
    }
    
    private fun OsagoCardState.isLoading(): Boolean {
        return this is OsagoCardState.Loading || 
               this is OsagoCardState.PartialLoading ||
               this is OsagoCardState.PartialLoadingWithWarning
    }
    
    private fun TaxesCardState.isLoading(): Boolean {
        return this is TaxesCardState.Loading
    }
}
