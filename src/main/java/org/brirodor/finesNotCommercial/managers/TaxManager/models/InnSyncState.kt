/*
 * Holds a snapshot of sync progress as INN id lists per phase; each list defaults to empty.
 */
package org.brirodor.finesNotCommercial.managers.TaxManager.models

data class InnSyncState(
    val initialInns: List<String> = emptyList(),
    val syncedInns: List<String> = emptyList(),
    val innsTaxSyncStarted: List<String> = emptyList(),
    val innsTaxSynCompleted: List<String> = emptyList(),
    val innsTaxSyncFailed: List<String> = emptyList()
)
