/*
 * Reports OSAGO policy analytics through an injected AnalyticsService in two ways: single purchase
 * events built from one UI item, and summaries of a whole policy list. For a list,
 * sendOsagoAnalyticsList drops empty lists and lists with a loading policy. It then tallies each
 * policy into a status or days-to-expiry bucket with countOsagoStatus. Finally it hands the
 * tallies to one of three senders, chosen by category. The only state the senders share is the
 * analytics service and a list limit that is read once, when the object is built.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper.OsagoGetPolicyUIEntity
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper.OsagoItemUIEntity
import org.brirodor.finesNotCommercial.ui.tabOsago.InsuranceEndDateType
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class OsagoAnalytics : KoinComponent {

    /**
     * Resolved through Koin lazily, on first access, not at construction.
     */
    val analytics: AnalyticsService by this.inject()

    /**
     * A stored value of 0, which is also the default, turns the limit check in
     * sendOsagoLaunchAnalytics off.
     */
    private val osagoPolicyListLimit: Int = BaseApplicationContext.preferences.getSaveIntField("ANDROID_OSAGO_POLICY_LIST_LIMIT", 0)

    fun sendOsagoPurchaseInfo(osagoItem: OsagoItemUIEntity?) {

        // A null item has a null insuranceType, so it takes the renew branch, and its null
        // expireDaysCount then yields "unknown".
        if (osagoItem?.insuranceType == InsuranceEndDateType.NOT_FOUND) {
            analytics.send("purchase_osago", "new", "notFound")
        } else {
            // The ranges are contiguous over all Long values, so only null reaches else; e.g. 50
            // gives "valid59", 6 gives "valid7", -3 gives "expired".
            val type = when (osagoItem?.expireDaysCount) {
                in 60..Long.MAX_VALUE -> "valid"
                in 46..59L -> "valid59"
                in 8..45L -> "valid45"
                in 5..7L -> "valid7"
                in 0L..4L -> "valid4"
                in Long.MIN_VALUE..-1 -> "expired"
                else -> "unknown"
            }
            analytics.send("purchase_osago", "renew", type)
        }
    }

    fun sendOsagoPurchaseInfo(osagoItem: OsagoGetPolicyUIEntity?) {
        analytics.send("purchase_osago", "many_cars_not_search", null as String?)
    }


    /**
     * sendOsagoAnalyticsList matches on the constant itself, so LAUNCH and LAUNCH_STATUS_OSAGO
     * produce different events even though both carry "launch".
     */
    enum class OsagoAnalyticsCategory(category: String) {
        LAUNCH("launch"),
        LAUNCH_STATUS_OSAGO("launch"),
        OSAGO_SHOW("osago_show")
    }

    /**
     * Mutable tallies, one per bucket, filled by countOsagoStatus for a single list.
     */
    private data class OsagoCounters(
        var validCount: Int = 0,
        var validCount59: Int = 0,
        var validCount45: Int = 0,
        var validCount7: Int = 0,
        var validCount4: Int = 0,
        var expiredCount: Int = 0,
        var notFoundCount: Int = 0,
        var manyCarsCount: Int = 0
    ) {
        /**
         * Uses the same day ranges as the purchase event; a null count increments nothing, so the
         * counters can sum to less than the list size.
         */
        fun incrementByExpireDays(expireDaysCount: Long?) {
            when (expireDaysCount) {
                in 60..Long.MAX_VALUE -> validCount++
                in 46..59L -> validCount59++
                in 8..45L -> validCount45++
                in 5..7L -> validCount7++
                in 0L..4L -> validCount4++
                in Long.MIN_VALUE..-1 -> expiredCount++
            }
        }
    }

    private fun countOsagoStatus(listOsago: List<OsagoPolicyModel>): OsagoCounters {
        val counters = OsagoCounters()

        for (osago in listOsago) {
            // NOT_FOUND and OSAGO_LIMIT are counted by status alone, ignoring daysToExpire.
            when (osago.osagoPolicyStatus) {
                OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND -> counters.notFoundCount++
                OsagoPolicyModel.OsagoPolicyStatus.OSAGO_LIMIT -> counters.manyCarsCount++
                else -> counters.incrementByExpireDays(osago.daysToExpire)
            }
        }

        return counters
    }

    private fun sendOsagoLaunchAnalytics(counters: OsagoCounters, totalSize: Int) {
        // The limit is checked first; e.g. with limit 5 and 7 policies, "many_cars_not_search" is
        // sent even if every policy is valid.
        if (osagoPolicyListLimit != 0 && osagoPolicyListLimit <= totalSize) {
            analytics.send("launch", "all_osago_valid", "many_cars_not_search")
        } else if (counters.validCount == totalSize) {
            analytics.send("launch", "all_osago_valid", "true")
        } else {
            analytics.send("launch", "all_osago_valid", "false")
        }
    }

    private fun sendOsagoParamsAnalytics(counters: OsagoCounters, totalSize: Int) {
        // mutableMapOf keeps insertion order, so entries follow the order of the lines below, and
        // zero buckets are left out; e.g. ["valid=2", "expired=1"].
        val statuses = mutableMapOf<String, Int>()

        if (counters.validCount > 0) statuses["valid"] = counters.validCount
        if (counters.validCount59 > 0) statuses["valid59"] = counters.validCount59
        if (counters.validCount45 > 0) statuses["valid45"] = counters.validCount45
        if (counters.validCount7 > 0) statuses["valid7"] = counters.validCount7
        if (counters.validCount4 > 0) statuses["valid4"] = counters.validCount4
        if (counters.expiredCount > 0) statuses["expired"] = counters.expiredCount
        if (counters.notFoundCount > 0) statuses["notFound"] = counters.notFoundCount
        if (counters.manyCarsCount > 0) statuses["many_cars_not_search"] = counters.manyCarsCount

        analytics.send(
            "launch",
            "status_osago",
            statuses.map { (status, count) -> "$status=$count" }
        )
    }

    private fun sendOsagoShowAnalytics(counters: OsagoCounters) {
        val analyticsData = listOf(
            "valid" to counters.validCount,
            "valid59" to counters.validCount59,
            "valid45" to counters.validCount45,
            "valid7" to counters.validCount7,
            "valid4" to counters.validCount4,
            "expired" to counters.expiredCount,
            "notFound" to counters.notFoundCount,
            "many_cars_not_search" to counters.manyCarsCount
        )

        // Sends one event per non-zero bucket, with the count as a string; if every count is zero,
        // nothing is sent.
        analyticsData.forEach { (label, count) ->
            if (count > 0) {
                analytics.send("osago_show", label, count.toString())
            }
        }
    }

    fun sendOsagoAnalyticsList(
        category: OsagoAnalyticsCategory,
        listOsago: List<OsagoPolicyModel>
    ) {
        // An empty list sends nothing for any category.
        if (listOsago.isEmpty()) return

        // Nothing is sent while any policy is still loading
        if (listOsago.any { it.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.LOADING }) return

        // Counting runs only after the loading check, so no LOADING policy reaches the day
        // buckets.
        val counters = countOsagoStatus(listOsago)

        when (category) {
            OsagoAnalyticsCategory.OSAGO_SHOW -> sendOsagoShowAnalytics(counters)
            OsagoAnalyticsCategory.LAUNCH -> sendOsagoLaunchAnalytics(counters, listOsago.size)
            OsagoAnalyticsCategory.LAUNCH_STATUS_OSAGO -> sendOsagoParamsAnalytics(counters, listOsago.size)
        }
    }
}
