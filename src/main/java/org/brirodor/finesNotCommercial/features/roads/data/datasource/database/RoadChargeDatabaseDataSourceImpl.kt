package org.brirodor.finesNotCommercial.features.roads.data.datasource.database

import org.brirodor.finesNotCommercial.data.database.entities.AppDatabaseV3
import org.brirodor.finesNotCommercial.features.roads.data.dao.RoadChargeDao
import org.brirodor.finesNotCommercial.features.roads.data.mapper.RoadChargeMapper
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge

/**
 * Реализация локального источника данных для пени.
 *
 * - Все DAO методы обёрнуты в try-catch
 * - При любом исключении возвращаются пустые значения (пустой список, 0 или null),
 *   а операции записи и удаления молча пропускаются
 */
class RoadChargeDatabaseDataSourceImpl(
    private val database: AppDatabaseV3,
    private val mapper: RoadChargeMapper
) : RoadChargeDatabaseDataSource {

    /**
     * Obtained once during construction and reused by every method; an exception from
     * roadChargeDao() here is outside any try and reaches whoever creates this object.
     */
    private val dao: RoadChargeDao = database.roadChargeDao()

    override suspend fun getAllCharges(): List<RoadCharge> = try {
        dao.getAllCharges().map { mapper.toDomain(it) }
    } catch (e: Exception) {
        emptyList()
    }

    override suspend fun getUnpaidCharges(): List<RoadCharge> = try {
        dao.getUnpaidCharges().map { mapper.toDomain(it) }
    } catch (e: Exception) {
        emptyList()
    }

    override suspend fun getPaidCharges(): List<RoadCharge> = try {
        dao.getPaidCharges().map { mapper.toDomain(it) }
    } catch (e: Exception) {
        emptyList()
    }

    override suspend fun getChargesByRequisite(requisiteId: Long): List<RoadCharge> = try {
        dao.getChargesByRequisite(requisiteId).map { mapper.toDomain(it) }
    } catch (e: Exception) {
        emptyList()
    }

    override suspend fun getUnpaidChargesByRequisite(requisiteId: Long): List<RoadCharge> = try {
        dao.getUnpaidChargesByRequisite(requisiteId).map { mapper.toDomain(it) }
    } catch (e: Exception) {
        emptyList()
    }

    override suspend fun getUnpaidCount(): Int = try {
        dao.getUnpaidCount()
    } catch (e: Exception) {
        0
    }

    override suspend fun getUnpaidCountByRequisite(requisiteId: Long): Int = try {
        dao.getUnpaidCountByRequisite(requisiteId)
    } catch (e: Exception) {
        0
    }

    override suspend fun getUnpaidSum(): Double? = try {
        // A null from the DAO passes through unchanged, so null here covers both that result and a
        // failure.
        dao.getUnpaidSum()
    } catch (e: Exception) {
        null
    }

    override suspend fun getUnpaidSumByRequisite(requisiteId: Long): Double? = try {
        dao.getUnpaidSumByRequisite(requisiteId)
    } catch (e: Exception) {
        null
    }

    override suspend fun getChargeById(chargeId: Long): RoadCharge? = try {
        // The let skips mapping when no row has this id, so null means the id was not found or the
        // lookup failed.
        dao.getChargeById(chargeId)?.let { mapper.toDomain(it) }
    } catch (e: Exception) {
        null
    }

    override suspend fun insertOrUpdateCharges(charges: List<RoadCharge>) {
        try {
            // The whole list is mapped before the DAO call, so one failing conversion skips
            // writing the entire batch.
            dao.insertOrUpdateCharges(charges.map { mapper.toEntity(it) })
        } catch (e: Exception) {
            // Ошибка игнорируется
        }
    }

    override suspend fun markChargesAsPaid(chargeIds: List<Long>) {
        try {
            // The paid time is read once here in epoch milliseconds, so every id in the list gets
            // the same value.
            dao.markChargesAsPaid(chargeIds, System.currentTimeMillis())
        } catch (e: Exception) {
            // Ошибка игнорируется
        }
    }

    override suspend fun deleteChargesByRequisite(requisiteId: Long) {
        try {
            dao.deleteChargesByRequisite(requisiteId)
        } catch (e: Exception) {
            // Ошибка игнорируется
        }
    }

    override suspend fun deleteAllCharges() {
        try {
            dao.deleteAllCharges()
        } catch (e: Exception) {
            // Ошибка игнорируется
        }
    }
}
