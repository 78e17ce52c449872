/*
 * Converts a stored requisite record into the tab model: the title is name or else autoNumber, the
 * plate is autoNumber joined with region and stripped of whitespace, and stsStatus is reduced to
 * three VehicleStatus levels.
 */
package org.brirodor.finesNotCommercial.features.roads.domain.mapper

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.extention.removeAllWhitespacesRegex
import org.brirodor.finesNotCommercial.extention.stsStatus
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.features.roads.domain.model.AutoTabEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus

object AutoReqsMapper {

    @JvmName("toDomainOf")
    fun toDomain(reqs: ReqsData): AutoTabEntity = reqs.toDomain()

    fun ReqsData.toDomain(): AutoTabEntity {
        return AutoTabEntity(
            id = id,
            title = getTitleAuto(),
            licenseNumber = toLicensePlate().removeAllWhitespacesRegex(),
            statusAuto = toVehicleStatus()
        )
    }

    private fun ReqsData.getTitleAuto(): String =
        if (name.isNullOrEmpty()) {
            autoNumber ?: ""
        } else {
            name ?: ""
        }

    fun ReqsData.toLicensePlate(): String {
        return if (region.isNullOrEmpty()) {
            autoNumber ?: ""
        } else if (requireNotNull(region).length == 1) {
            "${autoNumber ?: ""}" + "0" + "${region}"
        } else {
            "${autoNumber ?: ""}" + "${region}"
        }
    }

    fun ReqsData.toVehicleStatus(): VehicleStatus {
        // This when has no else branch, so a new StsStatus case must be mapped here before the
        // code compiles.
        return when (stsStatus) {
            is StsStatus.Expired, StsStatus.Declined -> VehicleStatus.ERROR
            StsStatus.Valid, StsStatus.Confirmed -> VehicleStatus.NORMAL
            StsStatus.Imported, StsStatus.NotChecked, StsStatus.NotFound -> VehicleStatus.WARNING
        }
    }
}
