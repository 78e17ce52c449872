package org.brirodor.finesNotCommercial.features.roads.domain.model

import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDateTime

/**
 * Заказ на оплату штрафов за платные дороги
 */
data class RoadChargeOrder(
    val orderId: Int,
    val chargeIds: List<Long>,
    val totalAmount: BigDecimal,
    val paymentMethod: PaymentMethod,
    val status: OrderStatus,
    val fio: String,
    val createdAt: LocalDateTime,
    val confirmedAt: LocalDateTime? = null,
    val paidAt: LocalDateTime? = null,
    val expiresAt: LocalDateTime
) {
    enum class OrderStatus {
        CREATED,      // Создан, ожидает подтверждения
        CONFIRMED,    // Подтвержден, ожидает оплаты
        PAID,         // Оплачено
        FAILED,       // Ошибка
        EXPIRED       // Истек срок действия
    }

    /**
     * Проверяет, может ли заказ быть подтвержден
     */
    fun canBeConfirmed(): Boolean {
        // Confirmation needs both the CREATED status and an unexpired order. A CREATED order past
        // expiresAt is rejected even though its status was never moved to EXPIRED.
        return status == OrderStatus.CREATED && isValid()
    }

    /**
     * Проверяет, может ли заказ быть оплачен
     */
    fun canBePaid(): Boolean {
        return status == OrderStatus.CONFIRMED && isValid()
    }

    /**
     * Время, затраченное на обработку заказа (в минутах)
     */
    val processingTimeMinutes: Long?
        get() = when (status) {
            // For PAID the time runs from createdAt to paidAt, not from confirmedAt. toMinutes
            // truncates, so created at 10:00:00 and confirmed at 10:04:59 gives 4. The result is
            // null when the matching timestamp is missing.
            OrderStatus.CONFIRMED -> confirmedAt?.let {
                Duration.between(createdAt, it).toMinutes()
            }
            OrderStatus.PAID -> paidAt?.let {
                Duration.between(createdAt, it).toMinutes()
            }
            else -> null
        }

    /**
     * Оставшееся время до истечения (в минутах)
     */
    val timeRemainingMinutes: Long
        get() {
            // now is read once, so the check and the duration use the same instant. Each read of
            // this property takes a fresh clock value.
            val now = LocalDateTime.now()
            return if (expiresAt.isAfter(now)) {
                // Truncated to whole minutes, so 5 min 59 s left gives 5. isAboutToExpire can
                // therefore turn true with almost 6 minutes remaining.
                Duration.between(now, expiresAt).toMinutes()
            } else {
                0
            }
        }

    /**
     * Проверяет, истекает ли скоро заказ (не более 5 минут)
     */
    val isAboutToExpire: Boolean get() = timeRemainingMinutes <= 5 && isValid()

    /**
     * Проверяет валидность заказа
     */
    fun isValid(): Boolean {
        // Expiry is judged by the clock as well as the status. An order past expiresAt counts as
        // invalid while its status still says CREATED or CONFIRMED.
        return status != OrderStatus.EXPIRED &&
               status != OrderStatus.FAILED &&
               expiresAt.isAfter(LocalDateTime.now())
    }
}
