package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * UI модель данных квитанции
 */
data class ReceiptItemData(
    val orderId: Int,
    val amount: String,
    val date: String,
    val chargeIds: List<Long>
)
