/*
 * Immutable result of one car's OSAGO lookup. Every field except the status and isCustom defaults
 * to null, so a model built with no arguments reads as a lookup still LOADING. Updated states are
 * meant to come from the data-class copy rather than from mutation.
 */
package org.brirodor.finesNotCommercial.domain.model

/**
 * The OSAGO policy found for one car: the field set [OsagoMapper.toDomain] reads from
 * `OsagoDataEntityV3`. Statuses keep the strings they are stored under (description / id).
 */
data class OsagoPolicyModel(
    val autoId: Long? = null,
    val title: String? = null,
    val licenseNumber: String? = null,
    val osagoPolicyStatus: OsagoPolicyStatus = OsagoPolicyStatus.LOADING,
    val expiredStatus: OsagoInsuranceExpiredStatus? = null,
    val daysToExpire: Long? = null,
    val dataProviderName: String? = null,
    val dataProviderId: String? = null,
    val dataProviderData: String? = null,
    val osagoDataProviderName: String? = null,
    val osagoDataProviderId: String? = null,
    val osagoDataProviderData: String? = null,
    val series: String? = null,
    val number: String? = null,
    val issueDate: String? = null,
    val insurerName: String? = null,
    val endDate: String? = null,
    val resultStatus: String? = null,
    val isCustom: Boolean = false,
    val lastCheckTime: Long? = null,
) {
    /**
     * This is the state of the lookup as a whole. It is kept apart from expiredStatus, which says
     * how soon a found policy runs out.
     */
    enum class OsagoPolicyStatus(val description: String) {
        OSAGO_LIMIT("osago_limit"),
        CHECK_AUTO("check_auto"),
        CHECK_DOCUMENTS("check_documents"),
        NOT_CHECKED("not_checked"),
        VALID("valid"),
        NOT_FOUND("not_found"),
        LOADING("loading"),
    }

    /**
     * These are bands of time left before the policy ends, at thresholds of 59, 45 and 7 days. In
     * this class the band and daysToExpire are independent fields, and neither is derived from the
     * other.
     */
    enum class OsagoInsuranceExpiredStatus(val id: String) {
        MORE_THEN_59_DAYS("more_then_59_days"),
        EXPIRES_IN_59_DAYS("expires_in_59_days"),
        EXPIRES_IN_45_DAYS("expires_in_45_days"),
        EXPIRES_IN_7_DAYS("expires_in_7_days"),
        EXPIRED("expired"),
    }
}
