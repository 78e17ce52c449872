package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * Every field has a default, so SyncStatusUiModel() is an idle state with zero progress.
 */
data class SyncStatusUiModel(
    val status: SyncStatus = SyncStatus.IDLE,
    val lastSyncTime: String? = null,
    val progressPercentage: Int = 0,
    val errorMessage: String? = null,
    val syncedVehicleCount: Int = 0,  // Количество ТС, которые успешно синхронизированы
    val totalVehicleCount: Int = 0     // Общее количество ТС
)
