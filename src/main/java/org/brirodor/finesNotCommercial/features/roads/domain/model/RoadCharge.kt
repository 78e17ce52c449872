/*
 * Represents one road charge and derives payability, recency, overdue status and late fee from its
 * amount, paid flag and date, measured against the current clock.
 */
package org.brirodor.finesNotCommercial.features.roads.domain.model

import java.math.BigDecimal
import java.time.LocalDateTime

data class RoadCharge(
    val id: Long,
    val date: LocalDateTime,
    val reqId: Long,
    val amount: BigDecimal,
    val title: String,
    val uin: String,
    val isPaid: Boolean = false,
    val paymentMethod: PaymentMethod? = null,
    val paymentDate: LocalDateTime? = null
) {
    fun canBePaid(): Boolean = !isPaid && amount > BigDecimal.ZERO
    
    fun isRecent(): Boolean = date.isAfter(LocalDateTime.now().minusDays(7))
    
    /**
     * Overdue means unpaid and dated more than 30 days before now; a paid charge is never overdue.
     */
    fun isOverdue(): Boolean {
        return !isPaid && date.isBefore(LocalDateTime.now().minusDays(30))
    }
    
    /**
     * Example: an overdue amount of 200 gives 10.00; otherwise the fee is zero.
     */
    fun calculateLateFee(): BigDecimal {
        return if (isOverdue()) {
            amount.multiply(BigDecimal("0.05")) // 5% late fee
        } else BigDecimal.ZERO
    }
    
    fun getTotalAmountWithFees(): BigDecimal {
        return amount.add(calculateLateFee())
    }
}
