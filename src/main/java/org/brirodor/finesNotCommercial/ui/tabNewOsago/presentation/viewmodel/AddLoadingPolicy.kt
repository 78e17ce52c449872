/*
 * Records an OSAGO request for the auto's license number, then caches a LOADING policy for that
 * auto.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel

import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoOsagoEntity
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

internal suspend fun OsagoNewViewModel.addLoadingPolicy(
    item: AutoOsagoEntity
) {
    BaseApplicationContext.recordOsagoApiRequest(item.licenseNumber)
    // The title falls back to the license number when the auto's title is empty or only
    // whitespace.
    cache.updateOrAddPolicy(
        OsagoPolicyModel(
            autoId = item.id,
            title = item.title.takeIf { it.isNotBlank() } ?: item.licenseNumber,
            licenseNumber = item.licenseNumber,
            osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.LOADING,
        )
    )
}
