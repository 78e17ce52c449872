package org.brirodor.finesNotCommercial.features.roads.domain.repository

import java.math.BigDecimal
import kotlinx.coroutines.flow.StateFlow
import org.brirodor.finesNotCommercial.features.roads.domain.model.PaymentMethod
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadChargeOrder

/**
 * Репозиторий для работы с платными дорогами
 */
interface RoadChargeRepository {

    /**
     * Получает все штрафы за платные дороги
     */
    suspend fun getRoadCharges(): List<RoadCharge>

    /**
     * Получает неоплаченные штрафы
     */
    suspend fun getUnpaidCharges(): List<RoadCharge>

    /**
     * Получает неоплаченные штрафы по Requisite
     */
    suspend fun getUnpaidChargesByRequisite(requisiteId: Long): List<RoadCharge>

    /**
     * Получает оплаченные штрафы
     */
    suspend fun getPaidCharges(): List<RoadCharge>

    /**
     * Получает штраф за платные дороги по ID
     */
    suspend fun getRoadChargeById(id: Long): RoadCharge?

    /**
     * Получает штрафы за платные дороги по списку ID
     */
    suspend fun getChargesByIds(ids: List<Long>): List<RoadCharge>

    /**
     * Обновляет данные о штрафах за платные дороги
     */
    suspend fun refreshCharges(): Result<List<RoadCharge>>

    /**
     * Создает заказ на оплату штрафов
     */
    suspend fun createPaymentOrder(
        chargeIds: List<Long>,
        paymentMethod: PaymentMethod,
        fio: String
    ): Result<RoadChargeOrder>

    /**
     * Подтверждает заказ на оплату
     */
    suspend fun confirmPaymentOrder(
        orderId: Int,
        paymentMethod: PaymentMethod,
        fio: String
    ): Result<RoadChargeOrder>

    /**
     * Проверяет статус оплаты заказа
     */
    suspend fun checkPaymentStatus(orderId: Int): Result<RoadChargeOrder>

    /**
     * Помечает штрафы как оплаченные
     */
    suspend fun markChargesAsPaid(chargeIds: List<Long>): Result<Unit>

    /**
     * Получает количество неоплаченных штрафов
     */
    suspend fun getUnpaidCount(): Int

    /**
     * Получает общую сумму неоплаченных штрафов
     */
    suspend fun getUnpaidAmount(): BigDecimal

    /**
     * Синхронизирует штрафы за платные дороги
     */
    suspend fun syncRoadCharges(requisiteIds: List<Long>? = null): Result<List<RoadCharge>>

    /**
     * Проверяет наличие проездов на пошлину
     */
    suspend fun checkPassesAsync(requisiteIds: List<Long>): Result<List<AsyncPassCheckResult>>

    /**
     * Проверяет статус проверки проездов
     */
    suspend fun getPassesAsyncStatus(taskIds: List<Long>): Result<List<AsyncPassStatusResult>>

    /**
     * Получает количество неоплаченных штрафов по реквизиту
     */
    suspend fun getUnpaidCountByRequisite(requisiteId: Long): Int

    /**
     * Получает общую сумму неоплаченных штрафов по реквизиту
     */
    suspend fun getUnpaidAmountByRequisite(requisiteId: Long): BigDecimal

    /**
     * Очищает кеш данных
     */
    suspend fun clearCache()

    /**
     * Инвалидирует кеш
     */
    suspend fun invalidateCache()

    /**
     * Получает штрафы по реквизиту
     */
    suspend fun getChargesByRequisite(requisiteId: Long): List<RoadCharge>

    /**
     * Состояние синхронизации
     */
    val syncStateFlow: StateFlow<SyncState>

    /**
     * Flow с данными о штрафах
     */
    val roadChargesFlow: StateFlow<List<RoadCharge>>

    /**
     * Состояния синхронизации
     */
    enum class SyncState {
        // These values are published through syncStateFlow. A StateFlow keeps only the latest
        // value, so a collector may never see a brief SYNCING.
        IDLE,      // Ожидание
        SYNCING,   // Синхронизация
        SUCCESS,   // Успешно
        ERROR      // Ошибка
    }
}
