/*
 * Refresh reply pairing meta with the token pair; Gson sets fields by reflection, so absent keys
 * can leave them null despite the non-null types.
 */
package io.jaldafen.android.lib.network.responses.refresh

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.jaldafen.android.lib.network.responses.base.Meta

@Keep
data class RefreshResponse (
    @SerializedName(value = "meta")
    val meta: Meta,
    @SerializedName(value = "data")
    val data: RefreshData
)
