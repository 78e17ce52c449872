/*
 * Lists payment options, each with a lookup id and a display name. Each option also has fixed
 * rules for instant payment, device availability and fee rate. Companion helpers look an option up
 * by id or filter the options by device.
 */
package org.brirodor.finesNotCommercial.features.roads.domain.model

enum class PaymentMethod(
    val id: String,
    val displayName: String
) {
    CARD("card", "Банковская карта"),
    SBP("sbp", "Система быстрых платежей"),
    GOOGLE_PAY("google_pay", "Google Pay"),
    APPLE_PAY("apple_pay", "Apple Pay");
    
    companion object {
        /**
         * Returns null when no option's id matches; the match is exact and case-sensitive.
         */
        fun fromId(id: String): PaymentMethod? {
            return values().find { it.id == id }
        }
        
        /**
         * With isAndroid true this yields CARD, SBP and GOOGLE_PAY, in declaration order.
         */
        fun getAvailableForDevice(isAndroid: Boolean): List<PaymentMethod> {
            return values().filter { method ->
                method.isAvailableOnDevice(isAndroid)
            }
        }
    }
    
    fun supportsInstantPayment(): Boolean {
        return when (this) {
            SBP -> true
            GOOGLE_PAY -> true
            APPLE_PAY -> true
            CARD -> false
        }
    }
    
    fun isAvailableOnDevice(isAndroid: Boolean): Boolean {
        return when (this) {
            GOOGLE_PAY -> isAndroid
            APPLE_PAY -> !isAndroid
            CARD -> true
            SBP -> true
        }
    }
    
    /**
     * Returns a fraction, not a percent: 0.025 means 2.5%.
     */
    fun getTransactionFeePercent(): Double {
        return when (this) {
            CARD -> 0.025
            SBP -> 0.0
            GOOGLE_PAY -> 0.015
            APPLE_PAY -> 0.015
        }
    }
}
