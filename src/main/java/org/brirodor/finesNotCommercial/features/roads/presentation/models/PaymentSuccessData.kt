package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * UI модель данных успешного платежа
 */
data class PaymentSuccessData(
    val orderId: Int,
    val amount: String,
    val chargeCount: Int
)
