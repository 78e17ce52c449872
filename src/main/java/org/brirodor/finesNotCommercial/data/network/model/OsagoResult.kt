package org.brirodor.finesNotCommercial.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Данные ОСАГО из результата
 */
data class OsagoResult(
    @SerializedName("dataProviderName") val dataProviderName: String?,
    @SerializedName("dataProviderId") val dataProviderId: String?,
    @SerializedName("dataProviderData") val dataProviderData: String?,
    @SerializedName("osagoData") val osagoData: OsagoData?,
    @SerializedName("status") val status: String?
)
