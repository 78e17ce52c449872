/*
 * Sends outgoing chat messages through the network client and updates local state with the result.
 * Each message passes from sendMessage to sendReply and then to handleReply. On success,
 * handleReply stores the server id and a loaded status in the message and refreshes the cached
 * conversation in ConversationStorage. Both thrown errors and errors reported in the response go
 * through onError.
 */
package io.jaldafen.android.domain.use_cases.conversations.messages

import com.google.gson.JsonParser
import storage.ConversationStorage
import storage.ChatState
import io.jaldafen.android.core.main.ServiceLocator
import io.jaldafen.android.lib.network.responses.messages.MessageData
import io.jaldafen.android.lib.network.responses.reply.ReplyResponse
import io.reactivex.Observable
import errors.saveErrorMessage
import java.util.Locale

// Marks the message as failed, stores the change and records the error.
private fun onError(message: MessageData): MessageData {
    message.status = "WARNING".lowercase(Locale.ROOT)
    ChatState.getInstance().updateMessage(message)
    message.saveErrorMessage()
    return message
}

/**
 * The flatMap issues one reply request per upstream message, so results arrive in completion
 * order, not send order.
 */
fun Observable<MessageData>.sendMessage(): Observable<MessageData> = Observable.defer {
    flatMap { sendReply(it) }
}

private fun sendReply(message: MessageData): Observable<MessageData> {
    // doOnError only adds side effects: the message is marked failed, but the error still reaches
    // the subscriber.
    return ServiceLocator.service.carrotLib.reply(
        message.conversation,
        message.body,
        true,
        ""
    ).flatMap { handleReply(message, it) }.doOnError { onError(message) }
}

// On success updates the cached conversation and the message with the server id.
private fun handleReply(message: MessageData, replyResponse: ReplyResponse): Observable<MessageData> {
    if (replyResponse.meta.error == null) {
        val conversation = ConversationStorage.getInstance().getConversationById(message.conversation)
        if (conversation != null) {
            conversation.partLast = message
            conversation.lastUpdate = message.created
            val sourceData = conversation.sourceJsonData

            // part_last is removed even when the message has no JSON to replace it.
            sourceData?.let { json ->
                json.remove("part_last")
                message.sourceJsonData?.let {
                    json.add("part_last", JsonParser().parse(it.toString()).asJsonObject)
                    conversation.sourceJsonData = json
                }

                conversation.partsCount?.let {
                    // A negative count such as -1 leaves parts_count as it was; a count of 5 is
                    // stored as the string "5".
                    if (it > -1) {
                        if (json.has("parts_count")) json.remove("parts_count")
                        json.addProperty("parts_count", it.toString())
                    }
                }

                if (json.has("last_update")) json.remove("last_update")
                json.addProperty("last_update", conversation.lastUpdate)
            }

            ConversationStorage.getInstance().updateConversation(
                message.conversation,
                conversation
            )
        }
        message.id = replyResponse.data.id
        message.status = "LOADED".lowercase(Locale.getDefault())

        message.sourceJsonData.let {
            it.remove("status")
            it.put("status", "LOADED".lowercase())
            it.remove("id")
            it.put("id", replyResponse.data.id)
            message.sourceJsonData = it
        }

        ChatState.getInstance().updateMessage(message)
        return Observable.just(message)
    }
    // A response with meta.error set still emits a value, the failed message, instead of a stream
    // error.
    return Observable.just(onError(message))
}
