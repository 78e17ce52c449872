package org.brirodor.finesNotCommercial.domain.useCase

import org.brirodor.finesNotCommercial.data.database.entities.OsagoDaoV3
import org.brirodor.finesNotCommercial.data.network.model.OsagoReportResponse
import org.brirodor.finesNotCommercial.data.repository.OsagoRepository

/** Asks the backend for the OSAGO report of one car number (the Koin module provides it). */
class GetOsagoReportUseCase(
    private val osagoRepository: OsagoRepository,
    private val osagoDao: OsagoDaoV3,
) {
    suspend operator fun invoke(autoNumber: String): OsagoReportResponse? =
        osagoRepository.service.getOsagoReport(autoNumber)
}
