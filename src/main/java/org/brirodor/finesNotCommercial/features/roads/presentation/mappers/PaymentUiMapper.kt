/*
 * Builds payment UI models from plain strings and amounts. Method type and status strings are
 * matched against fixed names regardless of case. Unknown values fall back to CARD and NONE. The
 * status model pairs the parsed status with a newly built list of three methods: card, SBP and
 * Google Pay. It looks up the selected method by id in that same list and formats the total in
 * Russian notation with a ruble sign.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.mappers

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentMethodType
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentMethodUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentStatusUiModel

/**
 * Mapper для преобразования между UI моделями и Domain моделями платежной системы
 */
object PaymentUiMapper {

    // Форматирование сумм в русской локали, до двух знаков после запятой
    private val numberFormat = NumberFormat.getInstance(Locale("ru")).apply {
        // There is no minimum number of fraction digits, so whole amounts print without decimals:
        // 100.00 becomes "100".
        minimumFractionDigits = 0
        // Fractions are limited to two digits, and 1234.5 prints as "1 234,5" with the Russian
        // grouping separator and decimal comma.
        maximumFractionDigits = 2
    }

    private fun formatAmount(amount: BigDecimal): String {
        // The ruble sign follows the number after a space, so 1234.5 gives "1 234,5 ₽".
        return "${numberFormat.format(amount)} ₽"
    }

    /**
     * Получает список доступных способов оплаты (кроме Apple Pay)
     */
    private fun getAvailablePaymentMethods(): List<PaymentMethodUiModel> {
        // Each call builds a new list of three enabled methods that share one icon. This list has
        // no APPLE_PAY entry.
        return listOf(
            PaymentMethodUiModel(
                id = "card",
                name = "Банковская карта",
                type = PaymentMethodType.CARD,
                iconResId = R.drawable.ic_payment_road,
                isEnabled = true
            ),
            PaymentMethodUiModel(
                id = "sbp",
                name = "СБП",
                type = PaymentMethodType.SBP,
                iconResId = R.drawable.ic_payment_road,
                isEnabled = true
            ),
            PaymentMethodUiModel(
                id = "google_pay",
                name = "Google Pay",
                type = PaymentMethodType.GOOGLE_PAY,
                iconResId = R.drawable.ic_payment_road,
                isEnabled = true
            )
        )
    }

    /**
     * Получает иконку для типа способа оплаты
     */
    private fun getIconForPaymentType(type: PaymentMethodType): Int? {
        // Every branch returns the same drawable, so this function never returns null for any
        // PaymentMethodType.
        return when (type) {
            PaymentMethodType.CARD -> R.drawable.ic_payment_road
            PaymentMethodType.SBP -> R.drawable.ic_payment_road
            PaymentMethodType.GOOGLE_PAY -> R.drawable.ic_payment_road
            PaymentMethodType.APPLE_PAY -> R.drawable.ic_payment_road
        }
    }

    /**
     * Находит способ оплаты по ID
     */
    private fun getPaymentMethodById(id: String): PaymentMethodUiModel? {
        // The id must match exactly, including case, so only "card", "sbp" and "google_pay" find a
        // method. Any other id, "apple_pay" included, gives null.
        return getAvailablePaymentMethods().find { it.id == id }
    }

    /**
     * Маппит строковое представление типа способа оплаты
     */
    private fun mapPaymentMethodType(type: String): PaymentMethodType {
        // Because of uppercase(), "sbp" and "Sbp" both match SBP. Any unrecognised string becomes
        // CARD instead of causing an error.
        return when (type.uppercase()) {
            "CARD" -> PaymentMethodType.CARD
            "SBP" -> PaymentMethodType.SBP
            "GOOGLE_PAY" -> PaymentMethodType.GOOGLE_PAY
            "APPLE_PAY" -> PaymentMethodType.APPLE_PAY
            else -> PaymentMethodType.CARD
        }
    }

    /**
     * Маппит строковое представление статуса платежа
     */
    private fun mapPaymentStatus(status: String): PaymentStatus {
        // An unrecognised status string maps to NONE, the same result as an explicit "NONE".
        return when (status.uppercase()) {
            "NONE" -> PaymentStatus.NONE
            "SUCCESS" -> PaymentStatus.SUCCESS
            "CANCELLED" -> PaymentStatus.CANCELLED
            "CREATING_ORDER" -> PaymentStatus.CREATING_ORDER
            "PROCESSING" -> PaymentStatus.PROCESSING
            "CONFIRMING" -> PaymentStatus.CONFIRMING
            "ERROR" -> PaymentStatus.ERROR
            else -> PaymentStatus.NONE
        }
    }

    /**
     * Маппит строковые данные в PaymentMethodUiModel
     */
    fun mapToPaymentMethodUiModel(
        id: String,
        name: String,
        type: String,
        isEnabled: Boolean = true
    ): PaymentMethodUiModel {
        // The icon comes from the parsed type instead of being passed in, so an unknown type
        // string gets the CARD type and its icon.
        val paymentType = mapPaymentMethodType(type)
        return PaymentMethodUiModel(
            id = id,
            name = name,
            type = paymentType,
            iconResId = getIconForPaymentType(paymentType),
            isEnabled = isEnabled
        )
    }

    /**
     * Маппит строковые данные в PaymentStatusUiModel
     */
    fun mapToPaymentStatusUiModel(
        orderId: Int? = null,
        status: String = "NONE",
        selectedPaymentMethodId: String? = null,
        totalAmount: BigDecimal? = null,
        errorMessage: String? = null
    ): PaymentStatusUiModel {
        // If every default is kept, the result has status NONE, no order, no selected method, no
        // amount and the full list of methods.
        val paymentStatus = mapPaymentStatus(status)
        // A null id skips the lookup. An id that is not in the available list also ends up as
        // null.
        val selectedMethod = selectedPaymentMethodId?.let { getPaymentMethodById(it) }
        val availableMethods = getAvailablePaymentMethods()
        // A null amount stays null and is not formatted.
        val formattedAmount = totalAmount?.let { formatAmount(it) }

        return PaymentStatusUiModel(
            orderId = orderId,
            status = paymentStatus,
            selectedPaymentMethod = selectedMethod,
            availablePaymentMethods = availableMethods,
            totalAmount = formattedAmount,
            errorMessage = errorMessage
        )
    }
}
