package org.brirodor.finesNotCommercial.features.roads.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.brirodor.finesNotCommercial.features.roads.data.entity.RoadChargeEntity

/**
 * All list queries return rows newest first by date. The SUM queries return null, not zero, when
 * no row matches, so callers must treat null as an empty total; the COUNT queries return 0
 * instead. insertOrUpdateCharges replaces any row whose primary or unique key clashes, so a
 * locally set is_paid or updated_at is overwritten by whatever the incoming entity carries.
 * markChargesAsPaid stamps updated_at with the call time unless a value is passed, and ids with no
 * matching row are skipped without error.
 */
@Dao
interface RoadChargeDao {
    
    /**
     * Получение всех неоплаченных начислений
     */
    @Query("SELECT * FROM road_charges WHERE is_paid = 0 ORDER BY date DESC")
    suspend fun getUnpaidCharges(): List<RoadChargeEntity>
    
    /**
     * Получение неоплаченных начислений для конкретного реквизита
     */
    @Query("SELECT * FROM road_charges WHERE req_id = :requisiteId AND is_paid = 0 ORDER BY date DESC")
    suspend fun getUnpaidChargesByRequisite(requisiteId: Long): List<RoadChargeEntity>
    
    /**
     * Получение всех начислений (оплаченных и неоплаченных)
     */
    @Query("SELECT * FROM road_charges ORDER BY date DESC")
    suspend fun getAllCharges(): List<RoadChargeEntity>
    
    /**
     * Получение начислений для конкретного реквизита
     */
    @Query("SELECT * FROM road_charges WHERE req_id = :requisiteId ORDER BY date DESC")
    suspend fun getChargesByRequisite(requisiteId: Long): List<RoadChargeEntity>
    
    /**
     * Получение оплаченных начислений
     */
    @Query("SELECT * FROM road_charges WHERE is_paid = 1 ORDER BY date DESC")
    suspend fun getPaidCharges(): List<RoadChargeEntity>
    
    /**
     * Получение оплаченных начислений для конкретного реквизита
     */
    @Query("SELECT * FROM road_charges WHERE req_id = :requisiteId AND is_paid = 1 ORDER BY date DESC")
    suspend fun getPaidChargesByRequisite(requisiteId: Long): List<RoadChargeEntity>
    
    /**
     * Получение начисления по ID
     */
    @Query("SELECT * FROM road_charges WHERE id = :chargeId")
    suspend fun getChargeById(chargeId: Long): RoadChargeEntity?
    
    /**
     * Получение общей суммы неоплаченных начислений
     */
    @Query("SELECT SUM(sum) FROM road_charges WHERE is_paid = 0")
    suspend fun getUnpaidSum(): Double?
    
    /**
     * Получение общей суммы неоплаченных начислений для конкретного реквизита
     */
    @Query("SELECT SUM(sum) FROM road_charges WHERE req_id = :requisiteId AND is_paid = 0")
    suspend fun getUnpaidSumByRequisite(requisiteId: Long): Double?
    
    /**
     * Получение количества неоплаченных начислений
     */
    @Query("SELECT COUNT(*) FROM road_charges WHERE is_paid = 0")
    suspend fun getUnpaidCount(): Int
    
    /**
     * Получение количества неоплаченных начислений для конкретного реквизита
     */
    @Query("SELECT COUNT(*) FROM road_charges WHERE req_id = :requisiteId AND is_paid = 0")
    suspend fun getUnpaidCountByRequisite(requisiteId: Long): Int
    
    /**
     * Вставка или обновление начислений
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateCharges(charges: List<RoadChargeEntity>)
    
    /**
     * Отметка начислений как оплаченных
     */
    @Query("UPDATE road_charges SET is_paid = 1, updated_at = :updatedAt WHERE id IN (:chargeIds)")
    suspend fun markChargesAsPaid(chargeIds: List<Long>, updatedAt: Long = System.currentTimeMillis())
    
    /**
     * Удаление начислений для реквизита
     */
    @Query("DELETE FROM road_charges WHERE req_id = :requisiteId")
    suspend fun deleteChargesByRequisite(requisiteId: Long)
    
    /**
     * Удаление всех начислений
     */
    @Query("DELETE FROM road_charges")
    suspend fun deleteAllCharges()
}
