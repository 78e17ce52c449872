package org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.mapper

import org.brirodor.finesNotCommercial.data.database.entities.OsagoDataEntityV3
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.utils.HelperDate

object OsagoMapper {

    @JvmName("toDomainOf")
    fun toDomain(entity: OsagoDataEntityV3): OsagoPolicyModel = entity.toDomain()

    @JvmName("toDataOf")
    fun toData(model: OsagoPolicyModel, licenseNumber: String, title: String): OsagoDataEntityV3 =
        model.toData(licenseNumber, title)

    fun OsagoDataEntityV3.toDomain(): OsagoPolicyModel {
        return OsagoPolicyModel(
            autoId = autoId,
            title = title,
            licenseNumber = licenseNumber,
            osagoPolicyStatus = policyStatus.toPolicyStatus(),
            expiredStatus = expiredStatus?.toExpiredStatus(),
            daysToExpire = endDate?.getDaysToExpire(),
            dataProviderName = dataProviderName,
            dataProviderId = dataProviderId,
            dataProviderData = dataProviderData,
            osagoDataProviderName = osagoDataProviderName,
            osagoDataProviderId = osagoDataProviderId,
            osagoDataProviderData = osagoDataProviderData,
            series = series,
            number = number,
            issueDate = issueDate,
            insurerName = insurerName,
            endDate = endDate,
            resultStatus = resultStatus,
            isCustom = isCustom,
            lastCheckTime = lastCheckTime
        )
    }

    /**
     * licenseNumber and title come from the caller, not the model. A null autoId becomes 0L, and
     * expireDaysCount is snapshotted from endDate at call time.
     */
    fun OsagoPolicyModel.toData(licenseNumber: String, title: String): OsagoDataEntityV3 {
        return OsagoDataEntityV3(
            dataProviderName = dataProviderName,
            dataProviderId = dataProviderId,
            dataProviderData = dataProviderData,
            osagoDataProviderName = osagoDataProviderName,
            osagoDataProviderId = osagoDataProviderId,
            osagoDataProviderData = osagoDataProviderData,
            series = series,
            number = number,
            issueDate = issueDate,
            insurerName = insurerName,
            endDate = endDate,
            expireDaysCount = endDate?.getDaysToExpire(),
            resultStatus = resultStatus,
            autoId = autoId ?: 0L,
            licenseNumber = licenseNumber,
            title = title,
            policyStatus = osagoPolicyStatus.description,
            expiredStatus = expiredStatus?.id ,
            isCustom = isCustom,
            lastCheckTime = lastCheckTime
            )
    }

    /**
     * Parses the string with HelperDate.parseDate and returns HelperDate's difference between
     * today and that date, so the result changes from day to day for the same endDate.
     */
    private fun String.getDaysToExpire(): Long {
        val today = HelperDate.getTodayDate()
        val expDate = HelperDate.parseDate(this)
        return HelperDate.getDiffBetweenDates(today!!, expDate)
    }

    /**
     * Any string not listed maps to LOADING, so an unknown status from storage shows as loading.
     */
    private fun String.toPolicyStatus(): OsagoPolicyModel.OsagoPolicyStatus {
        return when(this) {
            "osago_limit" -> OsagoPolicyModel.OsagoPolicyStatus.OSAGO_LIMIT
            "check_auto" -> OsagoPolicyModel.OsagoPolicyStatus.CHECK_AUTO
            "check_documents" -> OsagoPolicyModel.OsagoPolicyStatus.CHECK_DOCUMENTS
            "not_checked" -> OsagoPolicyModel.OsagoPolicyStatus.NOT_CHECKED
            "valid" -> OsagoPolicyModel.OsagoPolicyStatus.VALID
            "not_found" -> OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND
            else -> OsagoPolicyModel.OsagoPolicyStatus.LOADING
        }
    }

    /**
     * Any string not listed here maps to EXPIRED.
     */
    private fun String.toExpiredStatus(): OsagoPolicyModel.OsagoInsuranceExpiredStatus {
        return when(this) {
            "more_then_59_days" -> OsagoPolicyModel.OsagoInsuranceExpiredStatus.MORE_THEN_59_DAYS
            "expires_in_59_days" -> OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_59_DAYS
            "expires_in_45_days" -> OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_45_DAYS
            "expires_in_7_days" -> OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_7_DAYS
            "more_then_45_days" -> OsagoPolicyModel.OsagoInsuranceExpiredStatus.MORE_THEN_59_DAYS
            else -> OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRED
        }
    }
}
