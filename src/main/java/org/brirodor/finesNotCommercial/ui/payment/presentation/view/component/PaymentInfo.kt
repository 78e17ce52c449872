package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

/**
 * Информация об оплате
 */
data class PaymentInfo(
    val id: String,
    val date: String,
    val amount: String,
    val originalAmount: String? = null, // Исходная сумма
    val vehicleNumber: String,
    val uin: String,
    val orderProductId: String? = null
)
