package org.brirodor.finesNotCommercial.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Детальные данные ОСАГО
 */
data class OsagoData(
    @SerializedName("dataProviderName") val dataProviderName: String?,
    @SerializedName("dataProviderId") val dataProviderId: String?,
    @SerializedName("dataProviderData") val dataProviderData: String?,
    @SerializedName("series") val series: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("issueDate") val issueDate: String?,
    @SerializedName("insurerName") val insurerName: String?,
    @SerializedName("endDate") val endDate: String?
)
