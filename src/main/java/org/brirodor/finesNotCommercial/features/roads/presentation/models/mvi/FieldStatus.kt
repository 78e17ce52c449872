package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

/**
 * State of one form field's validation, starting at IDLE.
 */
enum class FieldStatus {
    IDLE,           // Начальное состояние, поле не тронуто
    VALIDATING,     // Идет проверка
    VALID,          // Поле корректно
    ERROR           // Есть ошибка
}
