/*
 * Reads and updates road charges through three sources: an in-memory cache, a local database and a
 * remote API that each call passes the constructor's accessToken to. Reads try the cache first,
 * fall back to the database and refill the cache from it, and getRoadCharges alone falls through
 * to a network sync. The sync writes the fetched charges to the cache and then to the database,
 * and it reports progress through a sync state kept in the cache, which syncStateFlow exposes.
 * Payment order and pass check calls go straight to the API and build domain objects from the
 * reply or from the caller's arguments, storing nothing.
 */
package org.brirodor.finesNotCommercial.features.roads.data.repository

import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.features.roads.data.datasource.api.RoadChargeApiDataSource
import org.brirodor.finesNotCommercial.features.roads.data.datasource.cache.RoadChargeCacheDataSource
import org.brirodor.finesNotCommercial.features.roads.data.datasource.database.RoadChargeDatabaseDataSource
import org.brirodor.finesNotCommercial.features.roads.data.mapper.AsyncPassMapper
import org.brirodor.finesNotCommercial.features.roads.data.mapper.RoadChargeMapper
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeOrderStatus
import org.brirodor.finesNotCommercial.features.roads.domain.model.PaymentMethod
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadChargeOrder
import org.brirodor.finesNotCommercial.features.roads.domain.repository.AsyncPassCheckResult
import org.brirodor.finesNotCommercial.features.roads.domain.repository.AsyncPassStatusResult
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository.SyncState

/**
 * Реализация RoadChargeRepository
 */
class RoadChargeRepositoryImpl(
    private val apiDataSource: RoadChargeApiDataSource,
    private val cacheDataSource: RoadChargeCacheDataSource,
    private val databaseDataSource: RoadChargeDatabaseDataSource,
    private val mapper: RoadChargeMapper,
    private val accessToken: String
) : RoadChargeRepository {

    /**
     * Time offsets for orders built locally; all are measured from LocalDateTime.now() at the
     * moment the order is built.
     */
    companion object {
        private val ORDER_EXPIRATION_DURATION = Duration.ofMinutes(30)
        private val ORDER_CONFIRMATION_DURATION = Duration.ofMinutes(25)
        private val CREATED_AT_OFFSET = Duration.ofMinutes(5)
        private val CONFIRMED_AT_OFFSET = Duration.ofMinutes(5)
        private val PAID_ORDER_EXPIRATION = Duration.ofMinutes(20)
        private val CREATED_ORDER_OFFSET = Duration.ofMinutes(10)
    }

    /**
     * Создание тестового заказа после подтверждения
     */
    private fun createMockConfirmedOrder(orderId: Int, paymentMethod: PaymentMethod, fio: String): RoadChargeOrder {
        // Builds the confirmed order from the caller's arguments rather than from the response
        // data. It has no charge ids and a zero total, and it is created 5 minutes back and
        // expires 25 minutes ahead, so it spans 30 minutes.
        return RoadChargeOrder(
            orderId = orderId,
            chargeIds = emptyList(),
            totalAmount = BigDecimal.ZERO,
            paymentMethod = paymentMethod,
            status = RoadChargeOrder.OrderStatus.CONFIRMED,
            fio = fio,
            createdAt = LocalDateTime.now().minus(CREATED_AT_OFFSET),
            confirmedAt = LocalDateTime.now(),
            expiresAt = LocalDateTime.now().plus(ORDER_CONFIRMATION_DURATION)
        )
    }
    
    /**
     * Создание тестового заказа из статуса
     */
    private fun createMockOrderFromStatus(orderId: Int, status: RoadChargeOrderStatus): RoadChargeOrder {
        // Only status.paid is taken from the reply. The payment method is CARD, the fio is empty,
        // and the order is created 10 minutes back, confirmed 5 minutes back and expires 20
        // minutes ahead. paidAt is set to now only when paid is true.
        return RoadChargeOrder(
            orderId = orderId,
            chargeIds = emptyList(),
            totalAmount = BigDecimal.ZERO,
            paymentMethod = PaymentMethod.CARD,
            status = if (status.paid) RoadChargeOrder.OrderStatus.PAID else RoadChargeOrder.OrderStatus.CONFIRMED,
            fio = "",
            createdAt = LocalDateTime.now().minus(CREATED_ORDER_OFFSET),
            confirmedAt = LocalDateTime.now().minus(CONFIRMED_AT_OFFSET),
            paidAt = if (status.paid) LocalDateTime.now() else null,
            expiresAt = LocalDateTime.now().plus(PAID_ORDER_EXPIRATION)
        )
    }

    // =============================================
    // Read Operations
    // =============================================

    override suspend fun getRoadCharges(): List<RoadCharge> {
        // Сначала проверить кеш
        cacheDataSource.getRoadCharges()?.let { return it }

        // Затем БД (оффлайн данные)
        val localData = databaseDataSource.getAllCharges()
        // A non-null cache result returns even when its list is empty; the database is reached
        // only on a cache miss, and an empty database moves on to the sync.
        if (localData.isNotEmpty()) {
            cacheDataSource.updateRoadCharges(localData)
            return localData
        }

        // Последняя попытка - синхронизация
        return try {
            // A failed Result and a thrown exception both end in an empty list, so callers cannot
            // tell "no charges" from "sync failed".
            syncRoadCharges().getOrElse { emptyList() }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * On a cache miss with at least one unpaid row, the cache is refilled with every charge, not
     * just unpaid ones. This lets later paid, by-id and by-requisite lookups hit the cache. With
     * no unpaid rows, the cache stays empty even if paid rows exist.
     */
    override suspend fun getUnpaidCharges(): List<RoadCharge> {
        cacheDataSource.getUnpaidCharges()?.let { return it }
        val unpaid = databaseDataSource.getUnpaidCharges()
        if (unpaid.isNotEmpty()) {
            cacheDataSource.updateRoadCharges(databaseDataSource.getAllCharges())
        }
        return unpaid
    }

    override suspend fun getPaidCharges(): List<RoadCharge> {
        cacheDataSource.getPaidCharges()?.let { return it }
        val paid = databaseDataSource.getPaidCharges()
        if (paid.isNotEmpty()) {
            cacheDataSource.updateRoadCharges(databaseDataSource.getAllCharges())
        }
        return paid
    }

    override suspend fun getRoadChargeById(id: Long): RoadCharge? {
        cacheDataSource.getChargeById(id)?.let { return it }
        return databaseDataSource.getChargeById(id)
    }

    /**
     * Each id goes through the cache-then-database lookup one at a time. Unknown ids are dropped,
     * input order is kept and a repeated id gives a repeated charge.
     */
    override suspend fun getChargesByIds(ids: List<Long>): List<RoadCharge> {
        return ids.mapNotNull { id -> getRoadChargeById(id) }
    }

    /**
     * Unlike getUnpaidCharges, a cache miss here reads the database without refilling the cache.
     */
    override suspend fun getChargesByRequisite(requisiteId: Long): List<RoadCharge> {
        cacheDataSource.getChargesByRequisite(requisiteId)?.let { return it }
        return databaseDataSource.getChargesByRequisite(requisiteId)
    }

    override suspend fun getUnpaidChargesByRequisite(requisiteId: Long): List<RoadCharge> {
        // Filters on isPaid in memory, over whichever source getChargesByRequisite answered from.
        return getChargesByRequisite(requisiteId).filter { !it.isPaid }
    }

    // =============================================
    // Stats
    // =============================================

    override suspend fun getUnpaidCount(): Int {
        // Counts and sums always read the database and skip the cache.
        return databaseDataSource.getUnpaidCount()
    }

    override suspend fun getUnpaidCountByRequisite(requisiteId: Long): Int {
        return databaseDataSource.getUnpaidCountByRequisite(requisiteId)
    }

    override suspend fun getUnpaidAmount(): BigDecimal {
        // A null sum, as for no unpaid rows, becomes 0.0. BigDecimal.valueOf goes through the
        // double's string form, so a sum of 12.5 gives 12.5, not a long binary expansion.
        return BigDecimal.valueOf(databaseDataSource.getUnpaidSum() ?: 0.0)
    }

    override suspend fun getUnpaidAmountByRequisite(requisiteId: Long): BigDecimal {
        return BigDecimal.valueOf(databaseDataSource.getUnpaidSumByRequisite(requisiteId) ?: 0.0)
    }

    // =============================================
    // Sync Operations
    // =============================================

    override suspend fun syncRoadCharges(requisiteIds: List<Long>?): Result<List<RoadCharge>> {
        return try {
            // Set before the network call so syncStateFlow observers see SYNCING for its whole
            // duration.
            cacheDataSource.updateSyncState(SyncState.SYNCING)
            // The ids are sent as one comma-separated string: [3, 7] becomes "3,7", an empty list
            // becomes "" and null stays null.
            val response = apiDataSource.syncRoadCharges(accessToken, requisiteIds?.joinToString(","))
            val data = response.response

            // A non-null body alone is not enough: the status must be exactly 200, so any other
            // code, including other 2xx, takes the error branch.
            if (response.status == 200 && data != null) {
                val charges = data.map { mapper.toDomain(it) }  // Используем mapper
                
                cacheDataSource.updateRoadCharges(charges)
                // The cache is updated before the database and SUCCESS is set last, so a SUCCESS
                // state means both stores already hold the new charges. A database exception here
                // lands in the generic catch, which sets ERROR while the cache already has the
                // data.
                databaseDataSource.insertOrUpdateCharges(charges)
                cacheDataSource.updateSyncState(SyncState.SUCCESS)
                Result.success(charges)
            } else {
                cacheDataSource.updateSyncState(SyncState.ERROR)
                Result.failure(Exception(response.error?.message ?: "Sync failed"))
            }
        } catch (e: CancellationException) {
            // Leaving SYNCING here would make every later sync fail as already in progress.
            withContext(NonCancellable) { cacheDataSource.updateSyncState(SyncState.IDLE) }
            // This catch must stay above the Exception catch, because CancellationException is
            // itself an Exception. NonCancellable lets the suspending state update run inside an
            // already cancelled coroutine, and rethrowing keeps the cancellation propagating.
            throw e
        } catch (e: Exception) {
            // Transport and mapping errors are turned into a failed Result rather than thrown,
            // after the state is set to ERROR.
            cacheDataSource.updateSyncState(SyncState.ERROR)
            Result.failure(e)
        }
    }

    /**
     * The cache is cleared before syncing, so if the sync fails the cache stays empty and the next
     * getRoadCharges read falls back to the database.
     */
    override suspend fun refreshCharges(): Result<List<RoadCharge>> {
        cacheDataSource.clearCache()
        return syncRoadCharges()
    }

    override val syncStateFlow: StateFlow<SyncState>
        get() = cacheDataSource.getSyncStateFlow()

    // =============================================
    // Cache Management
    // =============================================

    override suspend fun invalidateCache() {
        // invalidateCache and clearCache both run the same cache clear; neither touches the
        // database.
        cacheDataSource.clearCache()
    }

    override suspend fun clearCache() {
        cacheDataSource.clearCache()
    }

    /**
     * Delegates to the cache, so only charges that have passed through the cache appear here.
     */
    override val roadChargesFlow: StateFlow<List<RoadCharge>>
        get() = cacheDataSource.getRoadChargesFlow()

    // =============================================
    // Payment Operations
    // =============================================

    override suspend fun markChargesAsPaid(chargeIds: List<Long>): Result<Unit> {
        // The cache is marked before the database. If the database call throws, the failure is
        // returned while the cache already shows the charges as paid.
        return try {
            // Обновляем кеш
            cacheDataSource.markChargesAsPaid(chargeIds)
            // Обновляем БД
            databaseDataSource.markChargesAsPaid(chargeIds)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // =============================================
    // Payment Order Operations  
    // =============================================

    override suspend fun createPaymentOrder(
        chargeIds: List<Long>, 
        paymentMethod: PaymentMethod,
        fio: String
    ): Result<RoadChargeOrder> {
        return try {
            // The order total comes from the API reply's totalSum, while the charge ids, payment
            // method and fio come from the caller.
            val response = apiDataSource.createPaymentOrder(accessToken, chargeIds.joinToString(","))
            val data = response.response
            
            if (response.status == 200 && data != null) {
                // Маппинг API DTO в Domain Model
                val order = mapToRoadChargeOrder(data, chargeIds, paymentMethod, fio)
                Result.success(order)
            } else {
                Result.failure(Exception(response.error?.message ?: "Failed to create payment order"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun confirmPaymentOrder(
        orderId: Int,
        paymentMethod: PaymentMethod,
        fio: String
    ): Result<RoadChargeOrder> {
        return try {
            // The payment method is sent by its id. The reply body only has to be non-null: the
            // returned order is built locally by createMockConfirmedOrder.
            val response = apiDataSource.confirmPaymentOrder(accessToken, orderId, fio, paymentMethod.id)
            val data = response.response
            
            if (response.status == 200 && data != null) {
                val order = createMockConfirmedOrder(orderId, paymentMethod, fio)
                Result.success(order)
            } else {
                Result.failure(Exception(response.error?.message ?: "Failed to confirm payment order"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun checkPaymentStatus(orderId: Int): Result<RoadChargeOrder> {
        return try {
            val response = apiDataSource.checkPaymentOrderStatus(accessToken, orderId)
            val data = response.response
            
            // The empty block under data.paid has no effect, so the result depends only on
            // createMockOrderFromStatus.
            if (response.status == 200 && data != null) {
                // Маппинг Status DTO в RoadChargeOrder
                val order = createMockOrderFromStatus(orderId, data)
                if (data.paid) {
                    // Оплата подтверждена
                }
                Result.success(order)
            } else {
                Result.failure(Exception(response.error?.message ?: "Failed to check payment status"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun checkPassesAsync(requisiteIds: List<Long>): Result<List<AsyncPassCheckResult>> {
        return try {
            val response = apiDataSource.checkPassesAsync(accessToken, requisiteIds.joinToString(","))
            val data = response.response
            
            // Each reply item is mapped separately by AsyncPassMapper, so the results keep the
            // API's order and count.
            if (response.status == 200 && data != null) {
                // Маппинг API DTO в Domain Model
                val results = data.map { dto -> 
                    AsyncPassMapper.mapAsyncCheckResponseToDomain(dto)
                }
                Result.success(results)
            } else {
                Result.failure(Exception(response.error?.message ?: "Failed to check passes async"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Takes task ids, not requisite ids, joined with commas in the same way as checkPassesAsync.
     */
    override suspend fun getPassesAsyncStatus(taskIds: List<Long>): Result<List<AsyncPassStatusResult>> {
        return try {
            val response = apiDataSource.getPassesAsyncStatus(accessToken, taskIds.joinToString(","))
            val data = response.response
            
            if (response.status == 200 && data != null) {
                // Маппинг API DTO в Domain Model
                val results = data.map { dto -> 
                    AsyncPassMapper.mapAsyncStatusResponseToDomain(dto)
                }
                Result.success(results)
            } else {
                Result.failure(Exception(response.error?.message ?: "Failed to get passes async status"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Маппинг API DTO (org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeOrder) 
     * в Domain Model (RoadChargeOrder)
     */
    private fun mapToRoadChargeOrder(
        dto: org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeOrder,
        chargeIds: List<Long>,
        paymentMethod: PaymentMethod,
        fio: String
    ): RoadChargeOrder {
        // A new order is always CREATED, stamped with the current time and set to expire 30
        // minutes later.
        return RoadChargeOrder(
            orderId = dto.orderId,
            chargeIds = chargeIds,
            totalAmount = dto.totalSum,
            paymentMethod = paymentMethod,
            status = RoadChargeOrder.OrderStatus.CREATED,
            fio = fio,
            createdAt = LocalDateTime.now(),
            expiresAt = LocalDateTime.now().plus(ORDER_EXPIRATION_DURATION)
        )
    }

}
