/*
 * Declares the contract for syncing INN data and per-INN taxes: callers read InnSyncState through
 * a StateFlow, receive one-off InnSyncEvent notifications through a SharedFlow, and start or
 * cancel work through the functions.
 */
package org.brirodor.finesNotCommercial.managers.TaxManager

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.brirodor.finesNotCommercial.managers.TaxManager.models.InnSyncEvent
import org.brirodor.finesNotCommercial.managers.TaxManager.models.InnSyncState

interface TaxSyncManager {
    val state: StateFlow<InnSyncState>
    val events: SharedFlow<InnSyncEvent>
    fun syncInnData()
    fun forceAutoSync()
    fun syncTaxesForInn(innReqId: String)
    fun cancelSync()
    fun isSyncing(): Boolean
    fun isInnSyncing(taxReqsId: String): Boolean
    fun loadingInnCount(): Int
    fun shouldAutoSyncInn(): Boolean
}
