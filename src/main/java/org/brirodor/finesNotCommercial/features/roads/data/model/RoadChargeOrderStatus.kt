/*
 * Payment outcome for one order, found by order_id, with an optional bank card id and error
 * message.
 */
package org.brirodor.finesNotCommercial.features.roads.data.model

import com.google.gson.annotations.SerializedName

/**
 * bankCardId and errorMessage default to null when a Kotlin caller omits them.
 */
data class RoadChargeOrderStatus(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("paid")
    val paid: Boolean,
    @SerializedName("bank_card_id")
    val bankCardId: String? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
)
