package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * UI модель для статуса проверки платных дорог
 */
data class AsyncPassStatusUiModel(
    val taskId: Long,                   // ID задания
    val reqsId: Long,                   // ID запроса
    val status: AsyncPassStatus,        // Статус операции
    val message: String,                // Сообщение о статусе
    val passes: List<RoadPassUiModel>? // Проезды (если доступны)
)
