package org.brirodor.finesNotCommercial.features.roads.presentation.models

// Состояние синхронизации
enum class SyncStatus {
    /**
     * IDLE is the default status of SyncStatusUiModel.
     */
    IDLE,           // Начальное состояние
    SYNCING,        // Идет синхронизация
    SUCCESS,        // Синхронизация завершена
    ERROR,          // Ошибка синхронизации
    PARTIAL_SUCCESS   // Частичный успех
}
