package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * UI модель состояния процесса платежа
 */
data class PaymentStatusUiModel(
    val orderId: Int? = null,
    val status: PaymentStatus = PaymentStatus.NONE,
    val selectedPaymentMethod: PaymentMethodUiModel? = null,
    val availablePaymentMethods: List<PaymentMethodUiModel> = emptyList(),
    val totalAmount: String? = null,
    val errorMessage: String? = null
)
