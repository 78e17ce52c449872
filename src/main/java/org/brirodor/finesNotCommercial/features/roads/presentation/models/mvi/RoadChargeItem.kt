package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

import java.math.BigDecimal

/**
 * Представление платежа за проезд по платным дорогам
 */
data class RoadChargeItem(
    val id: Long,
    val date: String,
    val amount: BigDecimal,
    val description: String,
    val uin: String,
    val licensePlate: String? = null,
    val isSelected: Boolean = false
)
