/*
 * Checks a chosen payment amount against the debt total and returns whether it is acceptable, an
 * error message and the allowed minimum. The minimum is 3000, or the whole total when that is
 * smaller, so debts under 3000 must be paid in full.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase

class ValidateAmountUseCase {
    
    operator fun invoke(amount: Float, totalAmount: Float): ValidationResult {
        val minimumAmount = calculateMinimumAmount(totalAmount)
        
        // Checks run in order: non-positive first, then below the minimum, then above the total,
        // and the first match wins. For example, a total of 10000 with an amount of 2500 fails the
        // minimum check.
        return when {
            amount <= 0f -> ValidationResult(
                isValid = false,
                error = "Выберите сумму к оплате",
                minimumAmount = minimumAmount
            )
            // toInt truncates, so a minimum of 2500.7 is shown as 2500.
            amount < minimumAmount -> ValidationResult(
                isValid = false,
                error = "Минимальная сумма: ${minimumAmount.toInt()} ₽",
                minimumAmount = minimumAmount
            )
            amount > totalAmount -> ValidationResult(
                isValid = false,
                error = "Сумма не может превышать полную задолженность",
                minimumAmount = minimumAmount
            )
            else -> ValidationResult(
                isValid = true,
                error = null,
                minimumAmount = minimumAmount
            )
        }
    }
    
    private fun calculateMinimumAmount(totalAmount: Float): Float {
        return if (totalAmount < 3000f) totalAmount else 3000f
    }
    
    data class ValidationResult(
        val isValid: Boolean,
        val error: String? = null,
        val minimumAmount: Float = 0f
    )
}
