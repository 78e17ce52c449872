package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * Статус процесса оплаты
 */
enum class PaymentStatus {
    /**
     * NONE is the default status of PaymentStatusUiModel until a payment begins.
     */
    NONE,              // Исходное состояние
    CREATING_ORDER,    // Создание заказа
    CONFIRMING,        // Подтверждение платежа
    PROCESSING,        // Обработка платежа
    SUCCESS,           // Успешный платеж
    ERROR,             // Ошибка платежа
    CANCELLED          // Отменено
}
