/*
 * Checks the three partial-payment use cases, each called directly as a function. The suggestion
 * builder turns a debt into typed offered amounts. The validator judges an amount against a debt.
 * The remainder calculator subtracts a payment from a debt. The inputs sit on each side of the
 * 3000 minimum and the debt itself.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment

import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionType.HALF
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionType.MAX
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionType.MEDIUM
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionType.MIN
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase.CalculateRemainingUseCase
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase.CalculateSuggestionModelsUseCase
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase.ValidateAmountUseCase
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sums of a partial tax payment: the amounts offered, the amounts accepted and what remains. */
class PartialPaymentSumsTest {

    @Test
    fun offeredAmountsFollowTheDebt() {
        val suggest = CalculateSuggestionModelsUseCase()
        // A debt of 2500 is below the 3000 minimum, so it is offered only whole, as MAX.
        assertEquals(listOf(MAX to 2500f), suggest(2500f).map { it.type to it.amount })
        assertEquals(listOf(MIN to 3000f, MEDIUM to 5000f, MAX to 10000f), suggest(10000f).map { it.type to it.amount })
        // At 60000 the last offer is HALF, 30000, and not the whole debt as MAX. MEDIUM is 6000
        // here but 5000 for a debt of 10000.
        assertEquals(listOf(MIN to 3000f, MEDIUM to 6000f, HALF to 30000f), suggest(60000f).map { it.type to it.amount })
    }

    @Test
    fun anAmountIsAcceptedFromTheMinimumUpToTheDebt() {
        val validate = ValidateAmountUseCase()
        // Below 3000 only the whole debt may be paid.
        assertEquals(false, validate(1500f, 2000f).isValid)
        assertEquals(true, validate(2000f, 2000f).isValid)
        // Zero is refused even though it is below the debt.
        assertEquals(false, validate(0f, 10000f).isValid)
        assertEquals(false, validate(2999f, 10000f).isValid)
        assertEquals(true, validate(3000f, 10000f).isValid)
        // One above the debt is refused, so the debt is the upper bound and counts as accepted.
        assertEquals(false, validate(10001f, 10000f).isValid)
    }

    @Test
    fun theRemainderNeverGoesBelowZero() {
        val remaining = CalculateRemainingUseCase()
        assertEquals(7000f, remaining(10000f, 3000f))
        // Paying 6000 on a debt of 5000 gives 0, not -1000.
        assertEquals(0f, remaining(5000f, 6000f))
    }
}
