/*
 * Wraps a routing-bot reply's data and meta objects behind the IBaseResponse accessors. Gson fills
 * the private fields through their serialized names, and callers read them through the getters.
 */
package io.jaldafen.android.lib.network.responses.bot

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.jaldafen.android.lib.network.responses.base.Data
import io.jaldafen.android.lib.network.responses.base.IBaseResponse
import io.jaldafen.android.lib.network.responses.base.Meta

@Keep
class ChooseRoutingBotResponse: IBaseResponse
{
    @Expose
    @SerializedName(value = "data")
    private var data: ChooseRoutingBotData? = null

    @Expose
    @SerializedName(value = "meta")
    private var meta: Meta? = null

    // Narrows the return type to ChooseRoutingBotData, so callers need no cast.
    override fun getData(): ChooseRoutingBotData?
    {
        return this.data
    }

    override fun getMeta(): Meta?
    {
        return this.meta
    }

    override fun setData(data: Data?)
    {
        // Null or any other Data subtype is ignored, and the current data is kept.
        if (data is ChooseRoutingBotData)
        {
            this.data = data
        }
    }

    override fun setMeta(meta: Meta?)
    {
        this.meta = meta
    }
}
