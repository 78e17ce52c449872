/*
 * Keeps an in-memory list of road charges in a StateFlow and rebuilds it with random data on each
 * sync, one to three charges for every requisite read from ReqsRepository. The lookup, filter and
 * total methods read whatever snapshot the flow holds, so they return empty results until a sync
 * has run; only getRoadCharges starts a sync by itself. The order, payment-status and pass-check
 * methods return made-up results after a fixed delay. Of those, only markChargesAsPaid changes the
 * stored list.
 */
package org.brirodor.finesNotCommercial.features.roads.data.repository

import android.util.Log
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlin.random.Random
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.features.roads.domain.model.PaymentMethod
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadChargeOrder
import org.brirodor.finesNotCommercial.features.roads.domain.repository.AsyncPassCheckResult
import org.brirodor.finesNotCommercial.features.roads.domain.repository.AsyncPassStatusResult
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository.SyncState
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadPassResult

/**
 * Mock реализация RoadChargeRepository для тестирования без бэка
 */
class MockRoadChargeRepository(
    private val reqsRepository: ReqsRepository
) : RoadChargeRepository {

    // StateFlow для реактивных обновлений
    private val _roadChargesFlow = MutableStateFlow<List<RoadCharge>>(emptyList())
    /**
     * Moves from IDLE to SYNCING and then to SUCCESS or ERROR inside syncRoadCharges; a cancelled
     * sync puts it back to IDLE.
     */
    private val _syncStateFlow = MutableStateFlow(SyncState.IDLE)

    /**
     * Charge ids come from this counter and it is never reset, so ids stay unique across syncs and
     * cache clears within one instance.
     */
    private var chargeIdCounter = 1L

    /**
     * Read-only views of the private flows, so only this class can replace the list or change the
     * sync state.
     */
    override val roadChargesFlow: StateFlow<List<RoadCharge>> = _roadChargesFlow
    override val syncStateFlow: StateFlow<SyncState> = _syncStateFlow

    /**
     * Only the list is emptied; the id counter and sync state are kept, and the next
     * getRoadCharges call regenerates the data.
     */
    override suspend fun clearCache() {
        _roadChargesFlow.value = emptyList()
    }

    /**
     * An empty list triggers a full sync first. If ReqsRepository has no requisites, the sync
     * still yields an empty list, so every call pays the 1.5 second delay again.
     */
    override suspend fun getRoadCharges(): List<RoadCharge> {
        if (_roadChargesFlow.value.isEmpty()) {
            refreshCharges()
        }
        return _roadChargesFlow.value
    }

    /**
     * Reads the current snapshot without syncing, so an unknown id or an unsynced repository gives
     * null.
     */
    override suspend fun getRoadChargeById(id: Long): RoadCharge? {
        return _roadChargesFlow.value.find { it.id == id }
    }

    /**
     * Like the other filters below, this works on the current snapshot and returns an empty list
     * before the first sync.
     */
    override suspend fun getChargesByRequisite(requisiteId: Long): List<RoadCharge> {
        return _roadChargesFlow.value.filter { it.reqId == requisiteId }
    }

    override suspend fun getUnpaidCharges(): List<RoadCharge> {
        return _roadChargesFlow.value.filter { !it.isPaid }
    }

    override suspend fun getUnpaidChargesByRequisite(requisiteId: Long): List<RoadCharge> {
        return _roadChargesFlow.value.filter { it.reqId == requisiteId && !it.isPaid }
    }

    override suspend fun getPaidCharges(): List<RoadCharge> {
        return _roadChargesFlow.value.filter { it.isPaid }
    }

    override suspend fun syncRoadCharges(requisiteIds: List<Long>?): Result<List<RoadCharge>> {
        return try {
            _syncStateFlow.value = SyncState.SYNCING

            // Имитируем сетевой вызов
            delay(1500)

            // A null argument means all requisites. Ids that match no requisite are dropped
            // silently, and an empty list gives no charges but still ends in SUCCESS.
            val requisites = if (requisiteIds != null) {
                reqsRepository.getAll().filter { it.id in requisiteIds }
            } else {
                reqsRepository.getAll()
            }

            val allCharges = mutableListOf<RoadCharge>()

            // Генерируем 1-3 списаний для каждого реквизита
            requisites.forEach { requisite ->
                val numCharges = Random.nextInt(1, 4)

                Log.d("MockRoadChargeRepository",
                    "Generating $numCharges charges for reqId=${requisite.id}, autoNumber=${requisite.autoNumber}")

                // For example, a requisite that draws numCharges = 2 gets two charges with
                // consecutive ids taken from chargeIdCounter.
                repeat(numCharges) {
                    val charge = generateMockCharge(requisite.id, requisite.autoNumber)
                    allCharges.add(charge)
                }
            }

            // Replaces the whole list, so charges from earlier syncs are gone, including any
            // marked paid through markChargesAsPaid. The flow holds the list newest first by date.
            _roadChargesFlow.value = allCharges.sortedByDescending { it.date }
            _syncStateFlow.value = SyncState.SUCCESS

            // The result holds the charges in generation order, not in the date order stored in
            // the flow.
            Result.success(allCharges)
        } catch (e: CancellationException) {
            // Leaving SYNCING here would make every later sync fail as already in progress.
            _syncStateFlow.value = SyncState.IDLE
            throw e
        } catch (e: Exception) {
            // ERROR stays until the next sync starts, and the exception is returned rather than
            // thrown.
            _syncStateFlow.value = SyncState.ERROR
            Result.failure(e)
        }
    }

    /**
     * Ids missing from the list are ignored and the call always succeeds. A listed charge that is
     * already paid gets CARD and a new paymentDate of now.
     */
    override suspend fun markChargesAsPaid(chargeIds: List<Long>): Result<Unit> {
        val updatedCharges = _roadChargesFlow.value.map { charge ->
            if (charge.id in chargeIds) {
                charge.copy(
                    isPaid = true,
                    paymentMethod = PaymentMethod.CARD,
                    paymentDate = LocalDateTime.now()
                )
            } else {
                charge
            }
        }

        _roadChargesFlow.value = updatedCharges
        return Result.success(Unit)
    }

    /**
     * Starts from BigDecimal.ZERO, so no unpaid charges gives zero, not null. For example, unpaid
     * amounts 300 and 1200 sum to 1500.
     */
    override suspend fun getUnpaidAmount(): BigDecimal {
        return getUnpaidCharges().fold(BigDecimal.ZERO) { acc, charge ->
            acc.add(charge.amount)
        }
    }

    override suspend fun getUnpaidAmountByRequisite(requisiteId: Long): BigDecimal {
        return getUnpaidChargesByRequisite(requisiteId).fold(BigDecimal.ZERO) { acc, charge ->
            acc.add(charge.amount)
        }
    }

    override suspend fun getUnpaidCount(): Int {
        return getUnpaidCharges().size
    }

    override suspend fun getUnpaidCountByRequisite(requisiteId: Long): Int {
        return getUnpaidChargesByRequisite(requisiteId).size
    }

    /**
     * Forces a full regeneration whether or not the list is empty, through the same path that
     * getRoadCharges uses lazily.
     */
    override suspend fun refreshCharges(): Result<List<RoadCharge>> {
        return syncRoadCharges(null)
    }

    override suspend fun invalidateCache() {
        // Для мока просто перезагружаем данные
        refreshCharges()
    }

    // ========================================
    // Методы для заказов
    // ========================================

    override suspend fun createPaymentOrder(
        chargeIds: List<Long>,
        paymentMethod: PaymentMethod,
        fio: String
    ): Result<RoadChargeOrder> {
        // Имитируем сетевой вызов
        delay(1000)

        // The total counts only ids present in the current list, while the order keeps every
        // requested id. For example, ids [1, 99] with only id 1 stored at 500 give totalAmount 500
        // and chargeIds [1, 99].
        val charges = getChargesByIds(chargeIds)
        val totalAmount = charges.fold(BigDecimal.ZERO) { acc, charge ->
            acc.add(charge.amount)
        }

        // orderId is drawn from 1000 to 9998 because the upper bound is exclusive. The order
        // expires 30 minutes after creation, and creating it does not mark any charge paid.
        val order = RoadChargeOrder(
            orderId = Random.nextInt(1000, 9999),
            chargeIds = chargeIds,
            totalAmount = totalAmount,
            paymentMethod = paymentMethod,
            status = RoadChargeOrder.OrderStatus.CREATED,
            fio = fio,
            createdAt = LocalDateTime.now(),
            expiresAt = LocalDateTime.now().plusMinutes(30)
        )

        return Result.success(order)
    }

    /**
     * The orderId is the only input used; nothing is looked up. The reply is always PAID with a
     * fixed amount and no charge ids, whatever order was created earlier.
     */
    override suspend fun checkPaymentStatus(orderId: Int): Result<RoadChargeOrder> {
        // Имитируем сетевой вызов
        delay(500)

        // Мок для тестирования - возвращаем успешный заказ
        val order = RoadChargeOrder(
            orderId = orderId,
            status = RoadChargeOrder.OrderStatus.PAID,
            chargeIds = emptyList(),
            totalAmount = BigDecimal("1500.00"),
            paymentMethod = PaymentMethod.CARD,
            fio = "Test User",
            createdAt = LocalDateTime.now().minusMinutes(10),
            expiresAt = LocalDateTime.now().plusMinutes(20),
            confirmedAt = LocalDateTime.now().minusMinutes(2)
        )
        return Result.success(order)
    }

    /**
     * As with checkPaymentStatus, the result is always PAID with a fixed amount. Only
     * paymentMethod and fio are echoed from the arguments, and confirmedAt is the current time.
     */
    override suspend fun confirmPaymentOrder(
        orderId: Int,
        paymentMethod: PaymentMethod,
        fio: String
    ): Result<RoadChargeOrder> {
        // Имитируем сетевой вызов
        delay(2000)

        // Мок для тестирования - всегда возвращаем успешный заказ
        return Result.success(
            RoadChargeOrder(
                orderId = orderId,
                status = RoadChargeOrder.OrderStatus.PAID,
                chargeIds = emptyList(),
                totalAmount = BigDecimal("1500.00"),
                paymentMethod = paymentMethod,
                fio = fio,
                createdAt = LocalDateTime.now().minusMinutes(5),
                expiresAt = LocalDateTime.now().plusMinutes(25),
                confirmedAt = LocalDateTime.now()
            )
        )
    }

    override suspend fun checkPassesAsync(requisiteIds: List<Long>): Result<List<AsyncPassCheckResult>> {
        return try {
            delay(1000)

            val results = requisiteIds.map { requisiteId ->
                val asyncAllowed = Random.nextFloat() < 0.7

                // Each requisite is queued with probability 0.7 and gets a taskId from 1000 to
                // 9998. Otherwise it has a null taskId and the "no_active_tasks" status.
                AsyncPassCheckResult(
                    reqsId = requisiteId,
                    taskId = if (asyncAllowed) Random.nextLong(1000, 9999) else null,
                    status = if (asyncAllowed) "processing" else "no_active_tasks",
                    message = if (asyncAllowed)
                        "Задача проверки проездов поставлена в очередь"
                    else
                        "Нет активных задач проверки для данного реквизита",
                    passes = if (asyncAllowed && Random.nextFloat() < 0.5) {
                        // A queued requisite gets two passes half the time, so about 35 percent of
                        // all results carry passes; every other result has null.
                        listOf(
                            RoadPassResult(
                                passId = Random.nextLong(10000, 99999),
                                reqsId = listOf(requisiteId)
                            ),
                            RoadPassResult(
                                passId = Random.nextLong(10000, 99999),
                                reqsId = listOf(requisiteId)
                            )
                        )
                    } else null
                )
            }

            Result.success(results)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getPassesAsyncStatus(taskIds: List<Long>): Result<List<AsyncPassStatusResult>> {
        return try {
            delay(800)

            // Each task id gets one of four statuses at random, independent of earlier calls, so
            // polling the same task can go from completed back to processing.
            val results = taskIds.map { taskId ->
                val status = listOf("processing", "completed", "failed", "queued").random()
                // The reqsId is random from 1 to 99 and has no link to the requisites passed to
                // checkPassesAsync.
                val reqId = Random.nextLong(1, 100)

                AsyncPassStatusResult(
                    taskId = taskId,
                    reqsId = reqId,
                    status = status,
                    message = when (status) {
                        "processing" -> "Задача выполняется, ожидайте завершения"
                        "completed" -> "Задача выполнена успешно"
                        "failed" -> "Ошибка при выполнении задачи"
                        "queued" -> "Задача поставлена в очередь"
                        else -> "Неизвестный статус"
                    },
                    passes = if (status == "completed") {
                        (1..Random.nextInt(0, 4)).map {
                            // Only completed tasks get passes. nextInt(0, 4) gives 0 to 3, and 0
                            // makes the range 1..0 empty, so a completed task can carry an empty
                            // list.
                            RoadPassResult(
                                passId = Random.nextLong(10000, 99999),
                                reqsId = listOf(reqId)
                            )
                        }
                    } else null
                )
            }

            Result.success(results)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ========================================
    // Вспомогательные методы
    // ========================================

    override suspend fun getChargesByIds(ids: List<Long>): List<RoadCharge> {
        // Only ids present in the current snapshot are returned; missing ids are skipped without
        // error.
        return _roadChargesFlow.value.filter { it.id in ids }
    }

    /**
     * Генерирует mock данные для списания
     */
    private fun generateMockCharge(reqId: Long, autoNumber: String? = null): RoadCharge {
        val routes = listOf("М12", "М8", "М4", "М11", "М1", "М7", "М3", "М5")
        val directions = listOf(
            "Санкт-Петербург — Москва",
            "Казань — Москва",
            "Москва — Сочи",
            "Нижний Новгород — Казань",
            "Москва — Минск",
            "Москва — Волгоград",
            "Москва — Киев",
            "Москва — Челябинск"
        )

        val route = routes.random()
        val direction = directions.random()
        // The charge date falls 0 to 59 days back. The amount is a whole number from 300 to 2499,
        // built from a string so it carries no fractional scale.
        val daysAgo = Random.nextLong(0, 60)
        val amount = BigDecimal(Random.nextInt(300, 2500).toString())
        // Paid charges get CARD and a paidAt taken from the same daysAgo, shifted forward by 1 to
        // 4 days but never past now.
        val isPaid = Random.nextFloat() < 0.3 // 30% оплачены

        // Worked paymentDate for a paid charge: daysAgo 10 with a shift of 3 gives 7 days ago, and
        // daysAgo 2 with a shift of 4 gives -2, which is clamped to 0, meaning now.
        return RoadCharge(
            id = chargeIdCounter++,
            date = LocalDateTime.now().minusDays(daysAgo),
            reqId = reqId,
            amount = amount,
            title = "Проезд по трассе $route $direction",
            uin = generateUin(),
            isPaid = isPaid,
            paymentMethod = if (isPaid) PaymentMethod.CARD else null,
            paymentDate = if (isPaid) LocalDateTime.now().minusDays((daysAgo - Random.nextLong(1, 5)).coerceAtLeast(0)) else null
        )
    }

    /**
     * Генерирует случайный УИН
     */
    private fun generateUin(): String {
        // A fixed prefix plus a six-digit and a five-digit random part, giving a 20-character
        // numeric string; repeats are not checked.
        return "188101777${Random.nextInt(100000, 999999)}${Random.nextInt(10000, 99999)}"
    }
}
