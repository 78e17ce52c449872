package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel

import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel

internal suspend fun OsagoNewViewModel.storeOsagoPolicy(osagoData: OsagoPolicyModel) {
    // The cache is updated before analytics fields are filled from the same record.
    cache.updateOrAddPolicy(osagoData)

    // Наполняем аналитические поля по факту обновления записи
    fillOsagoAnalyticsAfterUpdate(osagoData)
}
