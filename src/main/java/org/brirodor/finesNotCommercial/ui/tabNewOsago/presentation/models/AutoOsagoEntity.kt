/*
 * Immutable per-vehicle record that pairs a title, license number and STS status with a tab status
 * and an optional policy and expiry value.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models

import org.brirodor.finesNotCommercial.data.database.entities.OsagoDataEntityV3
import org.brirodor.finesNotCommercial.extention.StsStatus

data class AutoOsagoEntity(
    val id: Long,
    val title: String,
    val licenseNumber: String,
    val stsStatus: StsStatus,
    val expiredDate: Long?,
    val status: OsagoTabStatus,
    val osago: OsagoDataEntityV3?,
)
