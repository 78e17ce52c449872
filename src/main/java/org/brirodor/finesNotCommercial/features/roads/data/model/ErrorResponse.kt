package org.brirodor.finesNotCommercial.features.roads.data.model

import com.google.gson.annotations.SerializedName

/**
 * Общий ответ с ошибкой
 */
data class ErrorResponse(
    @SerializedName("code")
    val code: String? = null,
    
    @SerializedName("message")
    val message: String? = null
)
