/*
 * Handles a real-time message saying a chatbot finished. process looks up the conversation named
 * by the "conversation" field, sets chatBotFinished, and stores the conversation back through
 * updateConversation.
 */
package io.jaldafen.android.data.network.wss_responses

import com.google.gson.annotations.SerializedName
import core.CarrotQuest
import io.jaldafen.android.lib.network.responses.conversation.DataConversation
import io.jaldafen.android.lib.utils.loging.CarrotLogger

class ChatBotFinishedRtsMessage : IRtsMessage {

    private val tag = "ChatBotFinishedRtsMessage"

    @SerializedName("conversation")
    val conversationId: String = ""

    override fun process() {
        CarrotLogger.i(tag, "start process")
        // An empty id, which is the field's default, skips the lookup. An id with no matching
        // conversation changes nothing.
        if (conversationId.isNotEmpty()) {
            CarrotQuest.instance.getConversationById(conversationId)?.let { conversation: DataConversation ->
                conversation.chatBotFinished = true
                CarrotQuest.instance.updateConversation(conversationId, conversation)
            }
        }
    }
}
