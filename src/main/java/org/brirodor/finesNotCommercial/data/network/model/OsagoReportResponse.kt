package org.brirodor.finesNotCommercial.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ от API для отчетов ОСАГО
 */
data class OsagoReportResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("result") val result: OsagoResult?
)
