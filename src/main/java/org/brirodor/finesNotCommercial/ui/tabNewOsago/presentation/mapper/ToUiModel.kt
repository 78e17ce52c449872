/*
 * Turns an OsagoPolicyModel into the OsagoItemUIEntity that a list row shows, through the
 * Context.toUiModel extension, which fills each field from one of the private helpers. Three
 * helpers (getExpireDaysCount, toInsuranceEndDateType and toInsuranceExpiredStatus) each look up
 * the matching ReqsData record by normalized licence number. They use its STS status to rule out a
 * day count, or to classify a policy that has no end date. Status text, icon, background and
 * description all come from toInsuranceExpiredStatus. It picks a branch first by
 * osagoPolicyStatus, then by endDate and daysToExpire, then by STS status. Themed drawables come
 * from ThemeSwitcherManager, and text is resolved from the passed Context's resources.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper

import android.content.Context
import android.util.Log
import android.view.View
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.extention.formatToOsagoNumber
import org.brirodor.finesNotCommercial.extention.getStsStatus
import org.brirodor.finesNotCommercial.extention.removeAfterSpace
import org.brirodor.finesNotCommercial.extention.removeAllWhitespacesRegex
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.ui.tabAccount.theme.ThemeSwitcherManager
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.InsuranceExpiredStatus
import org.brirodor.finesNotCommercial.ui.tabOsago.InsuranceEndDateType
import org.brirodor.finesNotCommercial.ui.tabOsago.OsagoInsuranceLogo
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.utils.HelperDate

/**
 * Holds no state of its own; every call reads ReqsData.getAll() and the current date again, so
 * results follow the stored records and the clock at call time.
 */
object ToUiModel {

    /**
     * Parses with Helper.parseDate and re-formats with the pattern dd MMMM yyyy, which gives a
     * two-digit day, the full month name and a four-digit year.
     */
    private fun formatDate(date: String?): String {
        return Helper.dateToStringByFormat(Helper.parseDate(date), "dd MMMM yyyy")
    }

    /**
     * Returns the days from today to the policy end date, computed by
     * HelperDate.getDiffBetweenDates. It returns -1 when endDate is null or blank, or when the
     * matching ReqsData record has an Expired or NotFound STS status. A missing record does not
     * block the count, because a null record passes both !is checks.
     */
    private fun getExpireDaysCount(osago: OsagoPolicyModel): Long {
        Log.d("test_test", "endDate = ${osago.endDate}, title = ${osago.title}")
        val today = HelperDate.todayDate
        val end = HelperDate.parseDate(osago.endDate)
        // A record matches when its autoNumber + region, lowercased and stripped of whitespace,
        // equals the licence number passed through removeAfterSpace, lowercase and
        // removeAllWhitespacesRegex. For example, autoNumber "A 123 BC" with region "77" gives
        // "a123bc77". The first match in getAll() order wins, and a null licenseNumber matches no
        // record.
        val uiLicense = osago.licenseNumber
            ?.removeAfterSpace()
            ?.lowercase()
            ?.removeAllWhitespacesRegex()
        val record = ReqsData.getAll().firstOrNull {
            val normalizedAuto = (it.autoNumber + it.region)
                .lowercase()
                .removeAllWhitespacesRegex()
            normalizedAuto == uiLicense
        }
        return if (
            !osago.endDate.isNullOrBlank() &&
            record?.getStsStatus() !is StsStatus.Expired &&
            record?.getStsStatus() !is StsStatus.NotFound
        ) {
            // The !! needs HelperDate.todayDate to be set before this runs; if it is null, this
            // throws NullPointerException.
            HelperDate.getDiffBetweenDates(today!!, end)
        } else {
            -1L
        }
    }

    /**
     * Maps an end-date type to a background drawable. The 45-day state uses one drawable for both
     * themes, and the 7-day and valid states pick light or dark. Every other type, such as
     * EXPIRED, CHECK_DOCUMENTS, CHECK_AUTO or NOT_FOUND, gets the themed error background.
     */
    private fun getInsuranceBackground(type: InsuranceEndDateType): Int {
        return when (type) {
            InsuranceEndDateType.EXPIRES_IN_45_DAYS -> R.drawable.bg_insurance_status_expires_in_45_days
            InsuranceEndDateType.EXPIRES_IN_7_DAYS -> ThemeSwitcherManager.getResourceBasedOnTheme(
                light = R.drawable.bg_insurance_status_expires_in_7_days_light,
                dark = R.drawable.bg_insurance_status_expires_in_7_days_dark
            )

            InsuranceEndDateType.VALID -> ThemeSwitcherManager.getResourceBasedOnTheme(
                light = R.drawable.bg_insurance_status_valid_light,
                dark = R.drawable.bg_insurance_status_valid_dark
            )

            else -> ThemeSwitcherManager.getResourceBasedOnTheme(
                light = R.drawable.bg_insurance_status_error_light,
                dark = R.drawable.bg_insurance_status_error_dark
            )
        }
    }

    /**
     * Joins the formatted issue date and end date with a spaced dash, issue date first.
     */
    private fun toExpirationDate(osago: OsagoPolicyModel): String {
        return "${formatDate(osago.issueDate)} - ${formatDate(osago.endDate)}"
    }

    /**
     * Classifies the policy for insuranceType. With an end date, the class comes from the whole
     * days between now and the end date. Without one, the matching ReqsData record's STS status
     * decides, and no record or any other status yields NOT_FOUND.
     */
    private fun toInsuranceEndDateType(osago: OsagoPolicyModel): InsuranceEndDateType {
        val uiLicense = osago.licenseNumber
            ?.removeAfterSpace()
            ?.lowercase()
            ?.removeAllWhitespacesRegex()
        val record = ReqsData.getAll().firstOrNull {
            val normalizedAuto = (it.autoNumber + it.region)
                .lowercase()
                .removeAllWhitespacesRegex()

            normalizedAuto == uiLicense
        }
        // This and daysDiff are evaluated only in the endDate branch below, where endDate is set.
        val date by lazy { Helper.parseDate(osago.endDate)?.toInstant()?.atOffset(ZoneOffset.UTC) }
        // Duration.toDays truncates toward zero, so an end 12 hours ahead and one 12 hours past
        // both give 0 and land on EXPIRES_IN_7_DAYS; only a full day past gives -1 and EXPIRED.
        // For example, 10 days and 3 hours ahead gives 10, which is EXPIRES_IN_45_DAYS.
        val daysDiff by lazy { Duration.between(OffsetDateTime.now(), date).toDays() }
        return when {
            !osago.endDate.isNullOrBlank() -> {
                when {
                    // The checks run in order, so the bands are below 0, 0 to 6, 7 to 44, and 45
                    // and up.
                    daysDiff < 0 -> InsuranceEndDateType.EXPIRED
                    daysDiff < 7 -> InsuranceEndDateType.EXPIRES_IN_7_DAYS
                    daysDiff < 45 -> InsuranceEndDateType.EXPIRES_IN_45_DAYS
                    else -> InsuranceEndDateType.VALID
                }
            }

            // NotFound is compared with == while Expired is matched by type with is; a null record
            // fails both and falls through to NOT_FOUND.
            record?.getStsStatus() == StsStatus.NotFound -> {
                InsuranceEndDateType.CHECK_DOCUMENTS
            }

            record?.getStsStatus() is StsStatus.Expired -> {
                InsuranceEndDateType.CHECK_AUTO
            }

            else -> {
                InsuranceEndDateType.NOT_FOUND
            }
        }
    }

    /**
     * Builds the data for the status card, and the first matching branch wins. An OSAGO_LIMIT or
     * NOT_CHECKED policy status overrides everything, even a known end date. Next, a non-blank
     * endDate selects a day band. Next, the ReqsData STS status gives check-documents or
     * check-auto. Otherwise the result is not-found.
     */
    private fun toInsuranceExpiredStatus(
        osago: OsagoPolicyModel,
        context: Context
    ): InsuranceExpiredStatus {
        val uiLicense = osago.licenseNumber
            ?.removeAfterSpace()
            ?.lowercase()
            ?.removeAllWhitespacesRegex()
        val record = ReqsData.getAll().firstOrNull {
            val normalizedAuto = (it.autoNumber + it.region)
                .lowercase()
                .removeAllWhitespacesRegex()

            normalizedAuto == uiLicense
        }
        return when {
            // This no-data state hides the time info and shows help. The inner return exits the
            // function directly, giving the same result the when value would.
            osago.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.OSAGO_LIMIT || osago.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.NOT_CHECKED -> {
                return InsuranceExpiredStatus(
                    id = "osago_limit",
                    text = context.getString(R.string.osago_insurance_no_data),
                    background = ThemeSwitcherManager.getResourceBasedOnTheme(
                        light = R.drawable.bg_insurance_status_not_found_light,
                        dark = R.drawable.bg_insurance_status_not_found_dark,
                        context = context
                    ),
                    icon = R.drawable.ic_insurance_status_not_found,
                    descriptionText = R.string.osago_insurance_no_data_description,
                    timeInfoVisibility = View.GONE,
                    helpVisibility = View.VISIBLE
                )
            }

            !osago.endDate.isNullOrBlank() -> {
                val today = HelperDate.todayDate
                val date = HelperDate.parseDate(osago.endDate)
                // toInt narrows the Long difference because getQuantityString takes an Int
                // quantity. The !! again needs HelperDate.todayDate to be set.
                val diff = HelperDate.getDiffBetweenDates(today!!, date).toInt()
                Log.d("OSAGO_DATA", "diff = $diff")
                // The branch is picked by osago.daysToExpire, while the number shown and its
                // plural form come from diff computed just above. The ranges cover every Long:
                // negative means expired, 0 means today, then 1..7, 8..45, 46..59 and 60 and up.
                return when (osago.daysToExpire) {
                    in Long.MIN_VALUE..-1 -> {
                        // In the expired, today, 7-day and 45-day states, timeInfoVisibility and
                        // helpVisibility are not passed, so InsuranceExpiredStatus supplies them.
                        InsuranceExpiredStatus(
                            id = "expired",
                            expiresDay = diff,
                            text = context.getString(R.string.osago_insurance_expired),
                            background = ThemeSwitcherManager.getResourceBasedOnTheme(
                                light = R.drawable.bg_insurance_status_error_light,
                                dark = R.drawable.bg_insurance_status_error_dark,
                                context = context
                            ),
                            icon = R.drawable.ic_insurance_expired,
                            descriptionText = R.string.osago_insurance_expired_description_text
                        )
                    }

                    // Expiry today reuses the background, icon and description of the 7-day state,
                    // but its text is a fixed string without a number.
                    0L -> {
                        InsuranceExpiredStatus(
                            id = "expires_in_0_days",
                            expiresDay = diff,
                            text = context.getString(R.string.osago_insurance_expires_in_today_text),
                            background = ThemeSwitcherManager.getResourceBasedOnTheme(
                                light = R.drawable.bg_insurance_status_expires_in_7_days_light,
                                dark = R.drawable.bg_insurance_status_expires_in_7_days_dark,
                                context = context
                            ),
                            icon = R.drawable.ic_insurance_expires_in_7_days,
                            descriptionText = R.string.osago_insurance_expires_in_7_days_description_text
                        )
                    }

                    in 1L..7L -> {
                        // getQuantityString takes diff both as the plural quantity and as the
                        // format argument. For diff 3, the plural form for 3 is chosen and 3 is
                        // put into it.
                        InsuranceExpiredStatus(
                            id = "expires_in_7_days",
                            expiresDay = diff,
                            text = context.resources.getQuantityString(
                                R.plurals.osago_insurance_expires_in_days,
                                diff,
                                diff
                            ),
                            background = ThemeSwitcherManager.getResourceBasedOnTheme(
                                light = R.drawable.bg_insurance_status_expires_in_7_days_light,
                                dark = R.drawable.bg_insurance_status_expires_in_7_days_dark,
                                context = context
                            ),
                            icon = R.drawable.ic_insurance_expires_in_7_days,
                            descriptionText = R.string.osago_insurance_expires_in_7_days_description_text
                        )
                    }

                    in 8L..45L -> {
                        // Unlike the other day states, the 45-day background is one drawable for
                        // both themes.
                        InsuranceExpiredStatus(
                            id = "expires_in_45_days",
                            expiresDay = diff,
                            text = context.resources.getQuantityString(
                                R.plurals.osago_insurance_expires_in_days,
                                diff,
                                diff
                            ),
                            background = R.drawable.bg_insurance_status_expires_in_45_days,
                            icon = R.drawable.ic_insurance_expires_in_45_days,
                            descriptionText = R.string.osago_insurance_expires_in_45_days_description_text
                        )
                    }

                    in 46L..59L -> {
                        // The 46-to-59 state and the 60-and-up state produce identical content
                        // except for id, so any check keyed on id has to handle both.
                        InsuranceExpiredStatus(
                            id = "expires_in_59_days",
                            expiresDay = diff,
                            text = context.getString(R.string.osago_insurance_valid_text),
                            background = ThemeSwitcherManager.getResourceBasedOnTheme(
                                light = R.drawable.bg_insurance_status_valid_light,
                                dark = R.drawable.bg_insurance_status_valid_dark,
                                context = context
                            ),
                            icon = R.drawable.ic_insurance_valid,
                            descriptionText = R.string.osago_insurance_valid_description_text,
                            timeInfoVisibility = View.VISIBLE,
                            helpVisibility = View.VISIBLE
                        )
                    }

                    in 60L..Long.MAX_VALUE -> {
                        InsuranceExpiredStatus(
                            id = "more_then_59_days",
                            expiresDay = diff,
                            text = context.getString(R.string.osago_insurance_valid_text),
                            background = ThemeSwitcherManager.getResourceBasedOnTheme(
                                light = R.drawable.bg_insurance_status_valid_light,
                                dark = R.drawable.bg_insurance_status_valid_dark,
                                context = context
                            ),
                            icon = R.drawable.ic_insurance_valid,
                            descriptionText = R.string.osago_insurance_valid_description_text,
                            timeInfoVisibility = View.VISIBLE,
                            helpVisibility = View.VISIBLE
                        )
                    }

                    else -> {
                        throw RuntimeException()
                    }
                }
            }

            // Reached only with a blank endDate and a policy status other than OSAGO_LIMIT or
            // NOT_CHECKED. A NotFound STS status asks the user to check documents, with time info
            // and help both hidden.
            record?.getStsStatus() == StsStatus.NotFound -> {
                InsuranceExpiredStatus(
                    id = "check_documents",
                    text = context.getString(R.string.osago_insurance_check_documents),
                    background = ThemeSwitcherManager.getResourceBasedOnTheme(
                        light = R.drawable.bg_insurance_status_error_light,
                        dark = R.drawable.bg_insurance_status_error_dark,
                        context = context
                    ),
                    icon = R.drawable.ic_insurance_status_not_found,
                    descriptionText = R.string.osago_insurance_check_documents_description_text,
                    timeInfoVisibility = View.GONE,
                    helpVisibility = View.GONE
                )
            }

            // An Expired STS status gets the same error background and not-found icon as
            // check_documents, but its own text and description.
            record?.getStsStatus() is StsStatus.Expired -> {
                InsuranceExpiredStatus(
                    id = "check_auto",
                    text = context.getString(R.string.osago_insurance_check_auto),
                    background = ThemeSwitcherManager.getResourceBasedOnTheme(
                        light = R.drawable.bg_insurance_status_error_light,
                        dark = R.drawable.bg_insurance_status_error_dark,
                        context = context
                    ),
                    icon = R.drawable.ic_insurance_status_not_found,
                    descriptionText = R.string.osago_insurance_check_auto_description_text,
                    timeInfoVisibility = View.GONE,
                    helpVisibility = View.GONE
                )
            }

            else -> {
                // Covers no matching record and any other STS status. helpVisibility is not passed
                // here, unlike the two check branches, which set it to GONE.
                InsuranceExpiredStatus(
                    id = "not_found",
                    text = context.getString(R.string.osago_insurance_not_found),
                    background = ThemeSwitcherManager.getResourceBasedOnTheme(
                        light = R.drawable.bg_insurance_status_not_found_light,
                        dark = R.drawable.bg_insurance_status_not_found_dark,
                        context = context
                    ),
                    icon = R.drawable.ic_insurance_status_not_found,
                    descriptionText = R.string.osago_insurance_not_found_description_text,
                    timeInfoVisibility = View.GONE
                )
            }
        }
    }

    /**
     * Resolves the insurer's logo drawable from OsagoInsuranceLogo. It returns null when the
     * insurer name is null or blank, or when nothing matches. Both sides are compared trimmed and
     * lowercased.
     */
    private fun toInsuranceLogo(osago: OsagoPolicyModel): Int? {
        val insurerName = osago.insurerName

        if (insurerName.isNullOrBlank()) {
            return null
        }

        val searchName = insurerName.trim().lowercase()
        Log.d("OSAGO_DATA", "Looking for insurance logo: original='${osago.insurerName}', normalized='$searchName'")

        // First try exact match
        val exactMatch = OsagoInsuranceLogo.entries.find { logo ->
            logo.logoName.trim().lowercase() == searchName
        }
        // An exact match wins over any partial one, even when an earlier entry would also match
        // partially.
        if (exactMatch != null) {
            Log.d("OSAGO_DATA", "Found exact match: ${exactMatch.logoName}")
            return exactMatch.iconRes
        }

        // Then try partial match: the search name is contained in the logo name or vice versa
        val partialMatch = OsagoInsuranceLogo.entries.find { logo ->
            val logoName = logo.logoName.trim().lowercase()
            // Entries are tried in declaration order and the first hit wins, so a short logo name
            // contained in a longer name can take the match first. For example, the search name
            // "abc group" matches a logo named "abc" because it contains it.
            searchName.contains(logoName) || logoName.contains(searchName)
        }
        
        if (partialMatch != null) {
            Log.d("OSAGO_DATA", "Found partial match: ${partialMatch.logoName}")
        } else {
            Log.d("OSAGO_DATA", "No match found for: ${osago.insurerName}")
        }
        
        return partialMatch?.iconRes
    }

    /**
     * Joins the series and the number with one space; the number is turned into a string and
     * passed through formatToOsagoNumber.
     */
    private fun toInsuranceSeries(osago: OsagoPolicyModel): String {
        return "${osago.series} ${osago.number.toString().formatToOsagoNumber()}"
    }

    /**
     * Builds the UI entity for one policy, using this Context for strings and themed drawables.
     * title falls back to licenseNumber, then to an empty string. licenseNumber and insuranceName
     * fall back to empty strings.
     */
    fun Context.toUiModel(
        osago: OsagoPolicyModel
    ): OsagoItemUIEntity {
        // toInsuranceExpiredStatus is called separately for the text, descriptionText,
        // insuranceExpiredStatus, icon and background fields, and each call repeats its ReqsData
        // lookup and date reads. These fields therefore agree only while those reads return the
        // same values. descriptionText is a string resource id, resolved here with getString.
        return OsagoItemUIEntity(
            autoId = osago.autoId,
            licenseNumber = osago.licenseNumber ?: "",
            title = osago.title ?: osago.licenseNumber ?: "",
            insuranceName = osago.insurerName ?: "",
            insuranceSeries = toInsuranceSeries(osago),
            expirationDate = toExpirationDate(osago),
            insuranceStatus = toInsuranceExpiredStatus(osago, this).text,
            osagoPolicyStatus = osago.osagoPolicyStatus.description,
            expireDaysCount = getExpireDaysCount(osago),
            descriptionText = getString(
                toInsuranceExpiredStatus(
                    osago,
                    this
                ).descriptionText
            ),
            insuranceType = toInsuranceEndDateType(osago),
            insuranceExpiredStatus = toInsuranceExpiredStatus(osago, this),
            insuranceTypeIcon = toInsuranceExpiredStatus(osago, this).icon,
            insuranceTypeBackground = toInsuranceExpiredStatus(osago, this).background,
            osagoInsurerName = toInsuranceLogo(osago),
            isCustom = osago.isCustom
        )
    }
}
