package org.brirodor.finesNotCommercial.features.roads.data.model

import com.google.gson.annotations.SerializedName

/**
 * Подтвержденный заказ
 */
data class ConfirmedOrder(
    @SerializedName("order_id")
    val orderId: Int,
    
    @SerializedName("payment_url")
    val paymentUrl: String? = null, // Опционально, т.к. может отсутствовать
    
    @SerializedName("sbp_link")
    val sbpLink: String? = null,
    
    @SerializedName("google_pay_token")
    val googlePayToken: String? = null
)
