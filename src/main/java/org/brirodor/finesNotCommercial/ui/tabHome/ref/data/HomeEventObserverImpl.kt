/*
 * Turns listener callbacks from the app-wide fine and OSAGO event services into flows, takes tax
 * events from the injected provider, and merges all three into one stream. Each collector of the
 * fines or OSAGO flow registers its own listener when collection starts and removes it when
 * collection is cancelled, so no listener stays registered once collection ends. Events carry a
 * request id, and loaded events also carry the items.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.merge
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider.TaxLoadingStateProvider
import org.brirodor.finesNotCommercial.ui.tabOsago.AutoWithOsagoData
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService

class HomeEventObserverImpl(
    override val taxLoadingStateProvider: TaxLoadingStateProvider
) : HomeEventObserver {

    /**
     * trySend never suspends, so the service's callback thread is not blocked; if the callbackFlow
     * buffer is full, the event is dropped instead of delivered.
     */
    override val finesEvents: Flow<HomeDataEvent.Fines> = callbackFlow {
        val listener = object : EventService.LoadListener<Long, FineData> {
            override fun onAdded() { trySend(HomeDataEvent.Fines.Added) }
            override fun onChanged(id: Long) { trySend(HomeDataEvent.Fines.Changed(id)) }
            override fun onDeleted(id: Long) { trySend(HomeDataEvent.Fines.Deleted(id)) }
            override fun onErrorLoad(id: Long) { trySend(HomeDataEvent.Fines.Error(id)) }
            override fun onLoaded(
                id: Long,
                items: List<FineData>
            ) { trySend(HomeDataEvent.Fines.Loaded(id, items)) }

            override fun onStartLoad(id: Long) {
                trySend(HomeDataEvent.Fines.StartLoad(id))
            }
        }
        BaseApplicationContext.app.fineReqsesEventService.addOnAllReqsLoadListener(listener)
        // awaitClose keeps the producer running until the collector cancels, and the removal here
        // pairs with the registration above so listeners do not pile up across repeated
        // collections.
        awaitClose { BaseApplicationContext.app.fineReqsesEventService.removeOnAllReqsLoadListener(listener) }
    }

    override val osagoEvents: Flow<HomeDataEvent.Osago> = callbackFlow {
        val listener = object : EventService.LoadListener<Long, AutoWithOsagoData> {
            override fun onAdded() { trySend(HomeDataEvent.Osago.Added) }
            override fun onChanged(id: Long) { trySend(HomeDataEvent.Osago.Changed(id)) }
            override fun onDeleted(id: Long) { trySend(HomeDataEvent.Osago.Deleted(id)) }
            override fun onErrorLoad(id: Long) { trySend(HomeDataEvent.Osago.Error(id)) }
            override fun onLoaded(
                id: Long,
                items: List<AutoWithOsagoData>
            ) { trySend(HomeDataEvent.Osago.Loaded(id, items)) }

            override fun onStartLoad(id: Long) {
                trySend(HomeDataEvent.Osago.StartLoad(id))
            }
        }
        BaseApplicationContext.app.osagoAutosEventService.addOnAllReqsLoadListener(listener)
        awaitClose { BaseApplicationContext.app.osagoAutosEventService.removeOnAllReqsLoadListener(listener) }
    }

    /**
     * Passed through unchanged, so tax events keep whatever buffering or sharing the provider's
     * flow already has.
     */
    override val taxesEvents: Flow<HomeDataEvent.Taxes> = taxLoadingStateProvider.taxEvents

    /**
     * merge collects the three sources concurrently, so order holds within each source but events
     * from different sources interleave; every new collection of this flow registers fresh fine
     * and OSAGO listeners.
     */
    override val events: Flow<HomeDataEvent> = merge(
        finesEvents,
        osagoEvents,
        taxesEvents,
    )
}
