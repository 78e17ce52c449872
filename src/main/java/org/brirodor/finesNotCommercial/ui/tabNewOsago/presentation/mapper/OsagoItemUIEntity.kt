/*
 * Holds the display values for one policy item in the new policy tab. As a data class, it gets
 * value equality, copy and component functions over all these fields.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper

import androidx.annotation.DrawableRes
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.InsuranceExpiredStatus
import org.brirodor.finesNotCommercial.ui.tabOsago.InsuranceEndDateType

/**
 * Only autoId, insuranceType and insuranceExpiredStatus have no defaults, so every caller must
 * pass them. Numeric and drawable fields default to -1, not null.
 */
data class OsagoItemUIEntity(
    val autoId: Long?,
    val licenseNumber: String = "",
    val title: String = "",
    val insuranceName: String = "",
    val insuranceSeries: String = "",
    val expirationDate: String = "",
    val insuranceStatus: String = "",
    val osagoPolicyStatus: String = "",
    val expireDaysCount: Long = -1,
    val descriptionText: String = "",
    val insuranceType: InsuranceEndDateType,
    val insuranceExpiredStatus: InsuranceExpiredStatus?,
    @DrawableRes
    val insuranceTypeIcon: Int = -1,
    @DrawableRes
    val insuranceTypeBackground: Int = -1,
    @DrawableRes
    val osagoInsurerName: Int? = -1,
    val isCustom: Boolean = false
)
