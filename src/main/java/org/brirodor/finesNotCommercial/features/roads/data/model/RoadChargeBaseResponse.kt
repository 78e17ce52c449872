/*
 * Generic Gson envelope that pairs an Int status with a typed response payload or an
 * ErrorResponse.
 */
package org.brirodor.finesNotCommercial.features.roads.data.model

import com.google.gson.annotations.SerializedName

/**
 * Both payload fields are nullable, so callers must check which one is set.
 */
data class RoadChargeBaseResponse<T>(
    @SerializedName("status")
    val status: Int,
    @SerializedName("response")
    val response: T? = null,
    @SerializedName("error")
    val error: ErrorResponse? = null,
)
