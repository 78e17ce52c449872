/*
 * Models the closed set of display states for an OSAGO card, each carrying the strings or counts
 * it needs.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi

/**
 * Being sealed, a `when` expression over these states can be exhaustive without an else branch, so
 * a new subclass must be handled at each such site.
 */
sealed class OsagoCardState {
    data object Loading : OsagoCardState()

    /**
     * Both counts are stored as given; nothing here ties loadedCount to totalCount or checks their
     * range.
     */
    data class PartialLoading(
        val title: String,
        val loadedCount: Int,
        val totalCount: Int
    ) : OsagoCardState()

    /**
     * Dates are held as plain strings, so any formatting is done before construction.
     */
    data class PartialLoadingWithWarning(
        val title: String,
        val loadedCount: Int,
        val totalCount: Int,
        val warningText: String,
        val warningDate: String
    ) : OsagoCardState()

    data class AllGood(
        val title: String,
        val subtitle: String
    ) : OsagoCardState()

    data class ExpiringPolicy(
        val title: String,
        val subtitle: String,
        val warningText: String,
        val warningDate: String
    ) : OsagoCardState()

    data class ExpiredPolicy(
        val title: String,
        val subtitle: String,
        val statusText: String,
        val expiryDate: String
    ) : OsagoCardState()

    data class CheckRequired(
        val title: String,
        val statusText: String,
        val subtitle: String
    ) : OsagoCardState()

    data class PolicyNotFound(
        val title: String,
        val subtitle: String
    ) : OsagoCardState()

    data class Error(
        val title: String,
        val errorMessage: String
    ) : OsagoCardState()
}
