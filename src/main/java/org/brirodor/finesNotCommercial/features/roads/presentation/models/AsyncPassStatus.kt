/*
 * Lists the states of an asynchronous toll-road check and parses status strings into them.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * Статусы асинхронной проверки
 */
enum class AsyncPassStatus {
    WAIT,       // Ожидается
    CANCELED,   // Отменена
    OK,         // Завершена успешно
    TODO,       // В обработке
    FAILED;     // Ошибка
    
    companion object {
        /**
         * Matching ignores case. Any unrecognised value, including an empty one, maps to FAILED.
         */
        fun fromString(status: String): AsyncPassStatus {
            return when (status.lowercase()) {
                "wait" -> WAIT
                "canceled" -> CANCELED
                "ok" -> OK
                "todo" -> TODO
                "failed" -> FAILED
                else -> FAILED
            }
        }
    }
}
