/*
 * Declares suspend persistence operations over road charges: bulk upsert, queries filtered by paid
 * state, requisite or id, paid marking, unpaid counts and sums, and deletion of everything or one
 * requisite. Unlike the cache contract, its list queries return non-null lists.
 */
package org.brirodor.finesNotCommercial.features.roads.data.datasource.database

import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge

interface RoadChargeDatabaseDataSource {
    suspend fun insertOrUpdateCharges(charges: List<RoadCharge>)
    suspend fun getUnpaidCharges(): List<RoadCharge>
    suspend fun getPaidCharges(): List<RoadCharge>
    suspend fun getChargesByRequisite(requisiteId: Long): List<RoadCharge>
    suspend fun getUnpaidChargesByRequisite(requisiteId: Long): List<RoadCharge>
    suspend fun getChargeById(chargeId: Long): RoadCharge?
    suspend fun markChargesAsPaid(chargeIds: List<Long>)
    suspend fun getAllCharges(): List<RoadCharge>
    suspend fun getUnpaidCount(): Int
    suspend fun getUnpaidCountByRequisite(requisiteId: Long): Int
    /**
     * Both sums are nullable Double, so callers must handle a null result as well as zero.
     */
    suspend fun getUnpaidSum(): Double?
    suspend fun getUnpaidSumByRequisite(requisiteId: Long): Double?
    suspend fun deleteAllCharges()
    suspend fun deleteChargesByRequisite(requisiteId: Long)
}
