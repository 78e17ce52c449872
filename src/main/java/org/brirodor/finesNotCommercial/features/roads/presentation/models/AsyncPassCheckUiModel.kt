package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * UI модель результата асинхронной проверки платных дорог
 */
data class AsyncPassCheckUiModel(
    val reqsId: Long,                   // ID запроса
    val taskId: Long?,                  // ID задания (может быть null)
    val status: AsyncPassStatus,        // Статус операции
    val message: String,                // Сообщение о статусе
    val passes: List<RoadPassUiModel>? // Проезды (если доступны)
)
