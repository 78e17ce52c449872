package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * Every field has a default, so SyncStatusUiModel() is an idle state with zero progress.
 */
data class SyncStatusUiModel(
    val status: SyncStatus = SyncStatus.IDLE,
    val lastSyncTime: String? = null,
    val progressPercentage: Int = 0,
    val errorMessage: String? = null,
    val message: String? = null,
    val syncProgress: Int = 0,  // Количество ТС, которые успешно синхронизированы
    val totalToSync: Int = 0     // Общее количество ТС
)
