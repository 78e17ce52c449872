/*
 * Payload of a routing-bot lookup; it extends Data, so ChooseRoutingBotResponse.setData accepts
 * it, and any field whose key is missing stays null.
 */
package io.jaldafen.android.lib.network.responses.bot

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.jaldafen.android.lib.models.Admin
import io.jaldafen.android.lib.network.responses.base.Data

@Keep
class ChooseRoutingBotData: Data()
{
    /**
     * A nullable Boolean, so a missing found key stays null rather than reading as false.
     */
    @SerializedName(value = "found")
    var found: Boolean? = null

    @SerializedName(value = "message_sender")
    var sender: Admin? = null

    @SerializedName(value = "chat_bot")
    var bot: ChatBotData? = null
}
