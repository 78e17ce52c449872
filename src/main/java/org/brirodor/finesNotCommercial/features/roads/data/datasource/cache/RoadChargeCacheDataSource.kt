/*
 * Declares a contract for holding road charges: two StateFlows expose the current charge list and
 * a RoadChargeRepository.SyncState to observers, while suspend methods read, filter, mutate and
 * clear the held charges and report a timestamp and whether the held data is valid.
 */
package org.brirodor.finesNotCommercial.features.roads.data.datasource.cache

import kotlinx.coroutines.flow.StateFlow
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository

interface RoadChargeCacheDataSource {
    fun getRoadChargesFlow(): StateFlow<List<RoadCharge>>
    fun getSyncStateFlow(): StateFlow<RoadChargeRepository.SyncState>
    
    /**
     * These getters return nullable lists, so callers must handle null separately from an empty
     * list.
     */
    suspend fun getRoadCharges(): List<RoadCharge>?
    suspend fun getUnpaidCharges(): List<RoadCharge>?
    suspend fun getPaidCharges(): List<RoadCharge>?
    suspend fun getChargesByRequisite(requisiteId: Long): List<RoadCharge>?
    suspend fun getChargeById(chargeId: Long): RoadCharge?
    suspend fun markChargeAsPaid(chargeId: Long)
    suspend fun markChargesAsPaid(chargeIds: List<Long>)
    suspend fun updateRoadCharges(charges: List<RoadCharge>)
    suspend fun updateRoadCharge(charge: RoadCharge)
    suspend fun addRoadCharge(charge: RoadCharge)
    suspend fun removeRoadCharge(chargeId: Long)
    suspend fun clearCache()
    suspend fun getCacheTimestamp(): Long?
    suspend fun isCacheValid(): Boolean
    suspend fun updateSyncState(state: RoadChargeRepository.SyncState)
}
