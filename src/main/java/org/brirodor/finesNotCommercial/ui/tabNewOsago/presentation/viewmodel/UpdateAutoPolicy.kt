package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel

import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoOsagoEntity

/**
 * Persists the given status keyed by licenseNumber, with title as the request; the cache is not
 * touched here.
 */
internal suspend fun OsagoNewViewModel.updateAutoPolicy(
    auto: AutoOsagoEntity,
    status: OsagoPolicyModel.OsagoPolicyStatus,
) {
    val data = OsagoPolicyModel(
        id = auto.id,
        carId = auto.title,
        licenseNumber = auto.licenseNumber,
        status = status,
    )
    osagoInteractor.updateOsagoRecord(
        data = data,
        id = auto.licenseNumber,
        request = auto.title
    )
}
