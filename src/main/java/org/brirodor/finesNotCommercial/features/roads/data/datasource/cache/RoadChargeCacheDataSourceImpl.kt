/*
 * Holds an in-memory list of road charges and a sync state, each published as a StateFlow, plus a
 * timestamp that keeps the list readable for fifteen minutes after the last write. Every write and
 * every snapshot read takes the same Mutex, so the list, the sync state and the timestamp change
 * together. Writes copy the current list, edit the copy and publish it whole, so collectors always
 * receive a new list instance. Snapshot getters return null once the timestamp is missing or
 * expired, while the flows keep the held list.
 */
package org.brirodor.finesNotCommercial.features.roads.data.datasource.cache

import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository

class RoadChargeCacheDataSourceImpl : RoadChargeCacheDataSource {
    /**
     * Null until the first write and again after clearCache; otherwise epoch millis of the last
     * list write.
     */
    private var cacheTimestamp: Long? = null
    private val mutex = Mutex()
    private val _roadChargesFlow = MutableStateFlow<List<RoadCharge>>(emptyList())
    private val _syncStateFlow = MutableStateFlow<RoadChargeRepository.SyncState>(RoadChargeRepository.SyncState.IDLE)

    private companion object {
        val CACHE_VALIDITY_DURATION: Duration = Duration.ofMinutes(15)
    }

    /**
     * Called only while the mutex is held. Example: written at 10:00:00.000, a check at
     * 10:14:59.999 passes but one at 10:15:00.000 fails, since the comparison is strict.
     */
    private fun isValidCache(): Boolean {
        val timestamp = cacheTimestamp ?: return false
        return Duration.ofMillis(System.currentTimeMillis() - timestamp) < CACHE_VALIDITY_DURATION
    }

    /**
     * Null means expired or never filled, which callers can tell apart from an empty list.
     */
    override suspend fun getRoadCharges(): List<RoadCharge>? = mutex.withLock {
        return@withLock if (isValidCache()) _roadChargesFlow.value else null
    }

    /**
     * Not gated by expiry, so collectors keep seeing stale charges until clearCache empties the
     * list.
     */
    override fun getRoadChargesFlow(): StateFlow<List<RoadCharge>> = _roadChargesFlow.asStateFlow()

    override fun getSyncStateFlow(): StateFlow<RoadChargeRepository.SyncState> = _syncStateFlow.asStateFlow()

    /**
     * Leaves cacheTimestamp alone, so sync-state changes never extend validity.
     */
    override suspend fun updateSyncState(state: RoadChargeRepository.SyncState) {
        mutex.withLock {
            _syncStateFlow.value = state
        }
    }

    /**
     * Replaces the first entry with the same id in place, keeping its position, or appends when
     * there is none.
     */
    private suspend fun upsertRoadCharge(charge: RoadCharge) {
        mutex.withLock {
            val currentList = _roadChargesFlow.value.toMutableList()
            val index = currentList.indexOfFirst { it.id == charge.id }
            if (index >= 0) {
                currentList[index] = charge
            } else {
                currentList.add(charge)
            }
            _roadChargesFlow.value = currentList
            cacheTimestamp = System.currentTimeMillis()
        }
    }

    /**
     * Add and update share upsert behaviour, so adding an existing id replaces that entry rather
     * than duplicating it.
     */
    override suspend fun addRoadCharge(charge: RoadCharge) = upsertRoadCharge(charge)

    override suspend fun updateRoadCharge(charge: RoadCharge) = upsertRoadCharge(charge)

    /**
     * Refreshes the timestamp even when no entry had that id.
     */
    override suspend fun removeRoadCharge(chargeId: Long) {
        mutex.withLock {
            val currentList = _roadChargesFlow.value.toMutableList()
            currentList.removeAll { it.id == chargeId }
            _roadChargesFlow.value = currentList
            cacheTimestamp = System.currentTimeMillis()
        }
    }

    override suspend fun updateRoadCharges(charges: List<RoadCharge>) {
        mutex.withLock {
            _roadChargesFlow.value = charges
            cacheTimestamp = System.currentTimeMillis()
        }
    }

    /**
     * An unknown id changes nothing, not even the timestamp.
     */
    override suspend fun markChargeAsPaid(chargeId: Long) {
        mutex.withLock {
            val currentList = _roadChargesFlow.value.toMutableList()
            val index = currentList.indexOfFirst { it.id == chargeId }
            if (index >= 0) {
                val charge = currentList[index]
                currentList[index] = charge.copy(
                    isPaid = true,
                    paymentDate = LocalDateTime.now()
                )
                _roadChargesFlow.value = currentList
                cacheTimestamp = System.currentTimeMillis()
            }
        }
    }

    /**
     * All matched charges share one paymentDate, and already-paid ones get it overwritten; the
     * timestamp is refreshed even if no id matched.
     */
    override suspend fun markChargesAsPaid(chargeIds: List<Long>) {
        mutex.withLock {
            val currentList = _roadChargesFlow.value.toMutableList()
            val currentTime = LocalDateTime.now()
            chargeIds.forEach { chargeId ->
                val index = currentList.indexOfFirst { it.id == chargeId }
                if (index >= 0) {
                    val charge = currentList[index]
                    currentList[index] = charge.copy(
                        isPaid = true,
                        paymentDate = currentTime
                    )
                }
            }
            _roadChargesFlow.value = currentList
            cacheTimestamp = System.currentTimeMillis()
        }
    }

    override suspend fun getUnpaidCharges(): List<RoadCharge>? = mutex.withLock {
        return@withLock if (isValidCache()) {
            _roadChargesFlow.value.filter { !it.isPaid }
        } else null
    }

    override suspend fun getPaidCharges(): List<RoadCharge>? = mutex.withLock {
        return@withLock if (isValidCache()) {
            _roadChargesFlow.value.filter { it.isPaid }
        } else null
    }

    override suspend fun getChargeById(chargeId: Long): RoadCharge? = mutex.withLock {
        return@withLock if (isValidCache()) {
            _roadChargesFlow.value.find { it.id == chargeId }
        } else null
    }

    override suspend fun getChargesByRequisite(requisiteId: Long): List<RoadCharge>? = mutex.withLock {
        return@withLock if (isValidCache()) {
            _roadChargesFlow.value.filter { it.reqId == requisiteId }
        } else null
    }

    override suspend fun isCacheValid(): Boolean = mutex.withLock {
        isValidCache()
    }

    /**
     * Afterwards every snapshot getter returns null until the next list write.
     */
    override suspend fun clearCache() {
        mutex.withLock {
            _roadChargesFlow.value = emptyList()
            _syncStateFlow.value = RoadChargeRepository.SyncState.IDLE
            cacheTimestamp = null
        }
    }

    /**
     * Returned even when the window has expired.
     */
    override suspend fun getCacheTimestamp(): Long? = mutex.withLock {
        cacheTimestamp
    }
}
