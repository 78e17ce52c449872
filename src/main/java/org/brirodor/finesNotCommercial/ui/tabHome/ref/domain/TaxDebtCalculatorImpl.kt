/*
 * Sums tax debt in one pass, using only items whose actual sum is positive.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain

import androidx.compose.runtime.internal.StabilityInferred
import org.brirodor.finesNotCommercial.domain.model.TaxItem

@StabilityInferred(parameters = 1)
class TaxDebtCalculatorImpl : TaxDebtCalculator {

    override fun calculateDebt(taxes: List<TaxItem>?): TaxDebtCalculator.TaxDebtResult {
        // A null or empty list returns a zero total and a zero count.
        if (taxes.isNullOrEmpty()) {
            return TaxDebtCalculator.TaxDebtResult(0.0, 0)
        }

        var totalDebt = 0.0
        var debtCount = 0

        taxes.forEach { tax ->
            if (tax.getActualSum() > 0) {
                totalDebt += tax.getActualSum()
                debtCount++
            }
        }

        return TaxDebtCalculator.TaxDebtResult(totalDebt, debtCount)
    }
}
