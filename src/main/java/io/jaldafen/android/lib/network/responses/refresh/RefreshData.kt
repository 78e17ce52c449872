/*
 * Token pair from a refresh call, mapped by Gson from the access and refresh keys.
 */
package io.jaldafen.android.lib.network.responses.refresh

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshData (
    @SerializedName(value = "access")
    val access: String,
    @SerializedName(value = "refresh")
    val refresh: String
)
