/*
 * Declares how a possibly null list of tax items is reduced to one total debt and a count of the
 * items that make it up.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain

import androidx.compose.runtime.internal.StabilityInferred
import org.brirodor.finesNotCommercial.domain.model.TaxItem

interface TaxDebtCalculator {
    fun calculateDebt(taxes: List<TaxItem>?): TaxDebtResult

    @StabilityInferred(parameters = 1)
    data class TaxDebtResult(
        val totalDebt: Double,
        val debtCount: Int
    )
}
