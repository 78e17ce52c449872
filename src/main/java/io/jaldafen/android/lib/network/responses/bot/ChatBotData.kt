/*
 * Gson-mapped chat bot record holding an id, a reply flag and the message that starts it.
 */
package io.jaldafen.android.lib.network.responses.bot

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.jaldafen.android.lib.network.responses.messages.MessageData

@Keep
class ChatBotData : Any()
{
    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "allow_user_replies")
    var allow: Boolean? = null

    /**
     * Read from the JSON key start_branch; a field whose key is absent stays null.
     */
    @SerializedName(value = "start_branch")
    var startBrunch: MessageData? = null
}
