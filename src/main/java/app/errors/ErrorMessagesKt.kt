/*
 * Reads failed-send records from the local database and converts each one into a MessageData
 * through the private mapper. One function reads every record, and the other reads only the
 * records of a single conversation.
 */
package app.errors

import com.google.gson.Gson
import io.jaldafen.android.application.SdkApplication
import io.jaldafen.android.data.db.messages.FailSendingMessage
import io.jaldafen.android.lib.models.Admin
import io.jaldafen.android.lib.network.responses.messages.Attachment
import io.jaldafen.android.lib.network.responses.messages.MessageData

fun getAllErrorMessages(): List<MessageData> {
    return SdkApplication
        .instance
        .database
        .failSendingMessageDao()
        .getAll()
        .map { message ->
            mapMessage(message)
        }
}

fun getErrorMessages(conversationId: String): List<MessageData> {
    return SdkApplication
        .instance
        .database
        .failSendingMessageDao()
        .getAllByConversationId(conversationId)
        .map { message ->
            mapMessage(message)
        }
        .toList()
}

/**
 * Copies each stored field onto a new MessageData. The sender becomes an Admin that carries only
 * its id. Optional fields are set only when the record has a value, so otherwise they keep
 * MessageData's defaults.
 */
private fun mapMessage(message: FailSendingMessage): MessageData {
    return MessageData().apply {
        id = message.id
        conversation = message.conversationId
        body = message.body
        messageFrom = Admin().apply {
            id = message.messageFrom
        }
        created = message.created
        // A stored path becomes a single-item attachment list with that path as its url.
        if (message.attachPath != null) {
            attachments = arrayListOf(
                Attachment().apply {
                url = message.attachPath
                }
            )
        }
        // A null bodyJson leaves the MessageData field untouched; otherwise Gson turns the stored
        // value into a tree.
        message.bodyJson.let { data ->
            if (data != null) {
                bodyJson = Gson().toJsonTree(data)
            }
        }
        direction = message.direction
        isFirst = message.first
        randomId = message.randomId
        read = message.read
        replyType = message.replyType
        sentVia = message.sentVia
        status = message.status
        type = message.type
    }
}
