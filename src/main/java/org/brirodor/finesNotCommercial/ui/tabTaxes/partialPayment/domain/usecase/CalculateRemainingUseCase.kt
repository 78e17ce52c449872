/*
 * Computes the unpaid part of a total; overpaying gives 0, e.g. total 1000 and current 1500 give
 * 0.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase

class CalculateRemainingUseCase {
    
    operator fun invoke(totalAmount: Float, currentAmount: Float): Float {
        return (totalAmount - currentAmount).coerceAtLeast(0f)
    }
}
