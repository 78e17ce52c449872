/*
 * Saves a message that failed to send as a FailSendingMessage record keyed by the message id. It
 * then asks ChatState to remove the message with that id.
 */
package app.errors

import chat.ChatState
import io.jaldafen.android.application.SdkApplication
import io.jaldafen.android.data.db.messages.FailSendingMessage
import io.jaldafen.android.lib.network.responses.messages.MessageData

fun saveErrorMessage(message: MessageData, attachPath: String? = null) {
    val database = SdkApplication
        .instance
        .database
    val failSendingMessage = FailSendingMessage(message.id).apply {
        conversationId = message.conversation
        body = message.body
        messageFrom = message.messageFrom.id
        created = message.created
        // The this is required because the parameter has the same name as the record's attachPath
        // property and hides it inside apply.
        this.attachPath = attachPath
        // The JSON tree is stored as its string form, and only when it is non-null.
        message.bodyJson?.let { data ->
            bodyJson = data.toString()
        }
        direction = message.direction
        first = message.isFirst
        randomId = message.randomId
        read = message.read
        replyType = message.replyType
        sentVia = message.sentVia
        status = message.status
        type = message.type
        inSendingProcess = false
    }
    database
        .failSendingMessageDao()
        .insert(failSendingMessage)
    // This runs after the insert, so the record is already stored when ChatState drops the
    // message.
    ChatState.instance.removeMessage(failSendingMessage.id)
}
