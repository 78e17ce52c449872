package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider

/**
 * Провайдер для получения текущего времени
 */
interface TimeProvider {
    /**
     * Возвращает текущее время в миллисекундах
     */
    fun currentTimeMillis(): Long
}
