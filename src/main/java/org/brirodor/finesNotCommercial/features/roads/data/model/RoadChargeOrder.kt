/*
 * A payment order grouping several OrderCharge entries under one order id, with a total and
 * optional PaymentMethod choices.
 */
package org.brirodor.finesNotCommercial.features.roads.data.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * totalSum is a BigDecimal while RoadCharge.sum is a Double, so compare them only after
 * converting.
 */
data class RoadChargeOrder(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("total_sum")
    val totalSum: BigDecimal,
    @SerializedName("charges")
    val charges: List<OrderCharge>,
    @SerializedName("payment_methods")
    val paymentMethods: List<PaymentMethod>? = null,
)
