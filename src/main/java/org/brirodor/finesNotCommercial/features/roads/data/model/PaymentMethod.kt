package org.brirodor.finesNotCommercial.features.roads.data.model

import com.google.gson.annotations.SerializedName

/**
 * Метод оплаты от API
 */
data class PaymentMethod(
    @SerializedName("id")
    val id: String,
    
    @SerializedName("name")
    val name: String,
    
    @SerializedName("payment_type")
    val paymentType: String,
    
    @SerializedName("is_active")
    val isActive: Boolean = true
)
