/*
 * Maps the backend's OSAGO report of one car onto the OsagoPolicyModel the domain layer uses.
 * Fields read from the report can be null and are copied across. The car's id, title and number,
 * both statuses, the expiry value and the check time come from the caller.
 */
package org.brirodor.finesNotCommercial.data.mapper

import org.brirodor.finesNotCommercial.data.network.model.OsagoReportResponse
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel

/** The backend's OSAGO report of one car as the domain model, with the statuses the caller worked out. */
fun toOsagoResponseModel(
    osagoServerResponse: OsagoReportResponse,
    autoId: Long?,
    title: String,
    autoNumber: String,
    osagoInsuranceExpiredStatus: OsagoPolicyModel.OsagoInsuranceExpiredStatus?,
    expiredDate: Long?,
    osagoPolicyStatus: OsagoPolicyModel.OsagoPolicyStatus,
    lastUpdate: Long?,
): OsagoPolicyModel {
    // The report's result may be null. Every field read through it is then null in the model, but
    // the caller's values still fill their fields.
    val result = osagoServerResponse.result
    // The nested OSAGO data is null when result is null or carries none. The policy's series,
    // number, dates, insurer and its own provider fields then all stay null.
    val osagoData = result?.osagoData
    // The caller's expiredDate goes into daysToExpire and lastUpdate into lastCheckTime, with no
    // conversion here.
    return OsagoPolicyModel(
        autoId = autoId,
        title = title,
        licenseNumber = autoNumber,
        osagoPolicyStatus = osagoPolicyStatus,
        expiredStatus = osagoInsuranceExpiredStatus,
        daysToExpire = expiredDate,
        dataProviderName = result?.dataProviderName,
        dataProviderId = result?.dataProviderId,
        dataProviderData = result?.dataProviderData,
        osagoDataProviderName = osagoData?.dataProviderName,
        osagoDataProviderId = osagoData?.dataProviderId,
        osagoDataProviderData = osagoData?.dataProviderData,
        series = osagoData?.series,
        number = osagoData?.number,
        issueDate = osagoData?.issueDate,
        insurerName = osagoData?.insurerName,
        endDate = osagoData?.endDate,
        resultStatus = result?.status,
        lastCheckTime = lastUpdate,
    )
}
