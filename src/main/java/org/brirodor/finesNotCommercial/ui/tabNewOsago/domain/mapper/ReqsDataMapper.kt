/*
 * Builds the presentation-layer AutoOsagoEntity from a ReqsData record, deriving its display title
 * and license plate string. The title prefers name, then falls back to autoNumber, then to an
 * empty string. The plate joins autoNumber and region.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.mapper

import org.brirodor.finesNotCommercial.data.database.entities.OsagoDataEntityV3
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.extention.removeAllWhitespacesRegex
import org.brirodor.finesNotCommercial.extention.stsStatus
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoOsagoEntity
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.OsagoTabStatus

object ReqsDataMapper {
    /**
     * licenseNumber is the assembled plate with all whitespace removed. osago stays null unless one is
     * passed.
     */
    fun ReqsData.toAutoOsagoWithStatus(status: OsagoTabStatus, osago: OsagoDataEntityV3? = null): AutoOsagoEntity {
        val title = getTitleAuto()
        return AutoOsagoEntity(
            id = this.id,
            title = title,
            licenseNumber = this.toLicensePlate().removeAllWhitespacesRegex(),
            stsStatus = this.stsStatus,
            expiredDate = this.expiredDate,
            status = status,
            osago = osago
        )
    }

    private fun ReqsData.getTitleAuto(): String {
        // An empty name counts as missing, so autoNumber is used; if both are null, the title is
        // empty.
        return if(this.name.isNullOrEmpty()) this.autoNumber ?: "" else this.name ?: ""
    }

    fun ReqsData.toLicensePlate(): String {
        // With a null or empty region, the plate is autoNumber alone.
        return if(region.isNullOrEmpty()) {
            autoNumber ?: ""
        } else {
            // A one-character region is zero-padded: autoNumber "a123bc" with region "7" gives
            // "a123bc07", and with region "77" gives "a123bc77".
            if(requireNotNull(region).length == 1){
                (autoNumber ?: "") + "0$region"
            }else {
                (autoNumber ?: "") + "$region"
            }
        }
    }
}
