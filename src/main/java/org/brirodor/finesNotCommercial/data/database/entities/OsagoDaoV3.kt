package org.brirodor.finesNotCommercial.data.database.entities

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** Reads and writes of `osago_data_v3`; Room's generated code is [OsagoDaoV3_Impl]. */
@Dao
interface OsagoDaoV3 {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOsagoData(osagoEntity: OsagoDataEntityV3)

    @Query("DELETE FROM osago_data_v3 WHERE licenseNumber = :licenseNumber COLLATE NOCASE")
    suspend fun deleteOsagoDataByLicense(licenseNumber: String)

    @Query("DELETE FROM osago_data_v3 WHERE autoId = :autoId")
    suspend fun deleteOsagoDataByAutoId(autoId: Long)

    @Query("SELECT * FROM osago_data_v3 WHERE licenseNumber = :licenseNumber COLLATE NOCASE")
    suspend fun getOsagoDataByLicenseNumber(licenseNumber: String): OsagoDataEntityV3?

    @Query("SELECT osago_data_v3.autoId FROM osago_data_v3")
    suspend fun getExistingAutoIds(): List<Long>

    @Query("SELECT licenseNumber FROM osago_data_v3")
    suspend fun getExistLicenseNumberWithOsago(): List<String>

    @Query("SELECT * FROM osago_data_v3")
    suspend fun getAllOsagoData(): List<OsagoDataEntityV3>

    @Query("SELECT * FROM osago_data_v3")
    fun getAllOsagoDataFlow(): Flow<List<OsagoDataEntityV3>>

    @Query("DELETE FROM osago_data_v3")
    suspend fun deleteAllOsago()

    @Query("SELECT * FROM osago_data_v3 WHERE licenseNumber = :licenseNumber COLLATE NOCASE")
    fun getOsagoDataByLicenseFlow(licenseNumber: String): Flow<OsagoDataEntityV3?>

    @Query("SELECT * FROM osago_data_v3 WHERE autoId = :autoId")
    suspend fun getOsagoDataByAutoId(autoId: Long): OsagoDataEntityV3?
}
