package org.brirodor.finesNotCommercial.features.roads.data.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Детальная информация о начислении (OrderCharge)
 */
data class OrderCharge(
    @SerializedName("id")
    val id: Long,
    
    @SerializedName("title")
    val title: String,
    
    @SerializedName("sum")
    val sum: BigDecimal,
    
    @SerializedName("uin")
    val uin: String
)
