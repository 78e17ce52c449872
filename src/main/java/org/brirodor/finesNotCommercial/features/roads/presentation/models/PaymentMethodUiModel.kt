package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * UI модель метода оплаты
 */
data class PaymentMethodUiModel(
    val id: String,
    val name: String,
    val type: PaymentMethodType,
    val iconResId: Int? = null,
    val isEnabled: Boolean = true
)
