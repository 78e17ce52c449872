/*
 * Payment form fields, each with a label, a required flag and an optional length cap.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

/**
 * Enum для полей формы оплаты с валидацией
 */
enum class PaymentField(
    val displayName: String,
    val isRequired: Boolean = true,
    val maxLength: Int? = null
) {
    FIO("ФИО", true, 100),
    EMAIL("Email", true, 254);


    companion object {
        /**
         * Currently yields both FIO and EMAIL, in declaration order.
         */
        fun getRequiredFields() = values().filter { it.isRequired }
    }
}
