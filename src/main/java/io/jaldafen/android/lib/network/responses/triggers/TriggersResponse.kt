/*
 * Reply holding a list of Trigger records and meta; unlike ChooseRoutingBotResponse it does not
 * implement IBaseResponse, and meta is a public property.
 */
package io.jaldafen.android.lib.network.responses.triggers

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.jaldafen.android.lib.network.responses.base.Meta

@Keep
class TriggersResponse
{
    @Expose
    @SerializedName(value = "data")
    private var data: List<Trigger>? = null

    @Expose
    @SerializedName(value = "meta")
    var meta: Meta? = null

    // Returns null, not an empty list, when the data key is absent.
    fun getData(): List<Trigger>?
    {
        return this.data
    }

    fun setData(data: List<Trigger>)
    {
        this.data = data
    }
}
