/*
 * Writes a policy with the given status for the auto through the interactor to the stored OSAGO
 * record, passing its license number and title; unlike the other updates here, the cache is left
 * untouched.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel

import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoOsagoEntity

internal suspend fun OsagoNewViewModel.updateAutoPolicy(
    auto: AutoOsagoEntity,
    status: OsagoPolicyModel.OsagoPolicyStatus,
) {
    val data = OsagoPolicyModel(
        autoId = auto.id,
        title = auto.title,
        licenseNumber = auto.licenseNumber,
        osagoPolicyStatus = status,
    )
    osagoInteractor.updateOsagoRecord(
        osago = data,
        licenseNumber = auto.licenseNumber,
        title = auto.title
    )
}
