package org.brirodor.finesNotCommercial.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The OSAGO policy found for one car (autoId), as stored in Room's `osago_data_v3`. */
@Entity(tableName = "osago_data_v3")
data class OsagoDataEntityV3(
    val dataProviderName: String?,
    val dataProviderId: String?,
    val dataProviderData: String?,
    val osagoDataProviderName: String?,
    val osagoDataProviderId: String?,
    val osagoDataProviderData: String?,
    val series: String?,
    val number: String?,
    val issueDate: String?,
    val insurerName: String?,
    val endDate: String?,
    val expireDaysCount: Long?,
    val resultStatus: String?,
    @PrimaryKey val autoId: Long,
    val licenseNumber: String,
    val title: String,
    val policyStatus: String,
    val expiredStatus: String?,
    val isCustom: Boolean = false,
    val lastCheckTime: Long? = null,
)
