/*
 * Uploads the first attachment of each message from the source Observable as a file reply, then
 * emits a rebuilt message in its place. On a 200 response with no error, a new MessageData takes
 * the server's id and attachment, its source JSON gets a new status and attachments, and that JSON
 * is copied into the owning conversation's part_last, parts_count and last_update before the
 * conversation is saved and ChatState is updated. On any other response, onError emits a copy
 * marked "warning", pushes it to ChatState and records the error against the local file path.
 */
package io.jaldafen.android.domain.use_cases.conversations.messages

import com.google.gson.Gson
import com.google.gson.JsonParser
import errors.saveErrorMessage
import io.jaldafen.android.core.main.ServiceHolder
import io.jaldafen.android.lib.network.responses.base.Meta
import io.jaldafen.android.lib.network.responses.messages.Attachment
import io.jaldafen.android.lib.network.responses.messages.MessageData
import io.jaldafen.android.lib.network.responses.messages.ReplyFileResponse
import io.jaldafen.android.lib.utils.loging.Logger
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONObject
import storage.ChatState
import storage.ConversationStorage
import java.io.File
import java.util.Locale

fun Observable<MessageData>.sendMessageWithAttachment(strFakeStart: String): Observable<MessageData> {
    // defer builds the flatMap chain afresh for each subscriber rather than once when the
    // extension is called.
    return Observable.defer {
        this.flatMap { message ->

            val strRandomId = (System.currentTimeMillis() / 1000).toString()

            // Strip the fake prefix from the attachment url to get the local file path
            var strWorking: String = message.attachments?.get(0)?.url!!
            if (strWorking.lowercase().contains(strFakeStart)) {
                strWorking = strWorking.substring(startIndex = strFakeStart.length)
            }

            // onErrorReturn turns a failed upload into a response with status 400 and the
            // throwable's message, so upload failures take the else branch below instead of ending
            // the stream. strRandomId is whole seconds, so two sends in the same second share it.
            val objReply = ServiceHolder.getService().carrotLib.replyFile(message.conversation, File(strWorking), message.messageFrom?.id, strRandomId).onErrorReturn { throwable ->
                ReplyFileResponse().apply {
                    meta = Meta().apply {
                        status = 400
                        error = throwable.message
                    }
                }
            }.flatMap {

                // Success needs both a null error and a status of exactly 200; any other status,
                // including another 2xx, counts as a failure.
                return@flatMap if (it.meta.error == null && it.meta.status == 200) {

                    // The new time is never earlier than the original plus 10 seconds; e.g.
                    // created "1000" at now 1005 gives max(1005, 1010) = 1010, while at now 1020
                    // it gives 1020. A non-numeric created makes toLong throw.
                    val strUtcTime: String = (if (message.created == null) (System.currentTimeMillis() / 1000).toString() else Math.max(System.currentTimeMillis() / 1000, message.created.toLong() + 10).toString())
                    val nextAttachment = it.data.attachment

                    val newAttach: ArrayList<Attachment> = arrayListOf()
                    newAttach.add(nextAttachment)

                    val msg = MessageData().apply {
                        id = it.data.id
                        // Lowercasing with the default locale gives "loaded" here, the status
                        // written to both the object and its JSON.
                        status = "LOADED".lowercase(Locale.getDefault())
                        type = message.type
                        isFirst = message.isFirst
                        direction = message.direction
                        sentVia = message.sentVia
                        created = strUtcTime
                        conversation = message.conversation
                        body = message.body
                        attachments = newAttach
                        bodyJson = message.bodyJson
                        messageFrom = message.messageFrom
                        messageMetaData = message.messageMetaData
                        randomId = message.randomId
                        read = message.read
                        replyType = message.replyType
                    }

                    //Renew Original Json Item
                    var jObjOriginalMsg = message.sourceJsonData
                    if (jObjOriginalMsg != null) {

                        val answerStatus = "LOADED".lowercase(Locale.getDefault())
                        if (jObjOriginalMsg.has("status")) {
                            jObjOriginalMsg.remove("status")
                        }
                        jObjOriginalMsg.put("status", answerStatus)

                        // newAttach always holds the one attachment added above, so this block
                        // always runs when there is source JSON.
                        if (!newAttach.isEmpty()) {
                            if (jObjOriginalMsg.has("attachments")) {
                                jObjOriginalMsg.remove("attachments")
                            }
                            var jArrayAttachments = JSONArray()
                            for (i in newAttach) {
                                // Each attachment goes through Gson to a string and back into
                                // org.json, because the message JSON is an org.json JSONObject.
                                val jsonString = Gson().toJson(i)
                                jArrayAttachments.put(JSONObject(jsonString))
                            }
                            jObjOriginalMsg.put("attachments", jArrayAttachments)
                        }
                    }
                    msg.sourceJsonData = jObjOriginalMsg
                    //~Renew Original Json Item

                    var cAnswerConversation = ConversationStorage.getInstance().getConversationById(message.conversation)
                    // When storage has no conversation with this id, only ChatState is updated.
                    if (cAnswerConversation != null) {
                        cAnswerConversation!!.partLast = msg
                        cAnswerConversation!!.lastUpdate = msg.created

                        //Update Conversation and its source Json with new data
                        var cJsCurrentConversation = cAnswerConversation!!.sourceJsonData

                        if (cJsCurrentConversation != null) {

                            cJsCurrentConversation?.remove("part_last")
                            if (msg.sourceJsonData != null) {
                                val mpg = JsonParser()
                                // The conversation JSON uses Gson's JsonObject while the message
                                // JSON is org.json, so it is converted through its string form.
                                val partLastItem = mpg.parse(msg.sourceJsonData.toString()).getAsJsonObject()
                                cJsCurrentConversation?.add("part_last", partLastItem)
                                cAnswerConversation?.sourceJsonData = cJsCurrentConversation
                            }

                            val obPartsCount = cAnswerConversation!!.partsCount
                            // parts_count is written as a string, and a null or negative count
                            // leaves the existing key unchanged.
                            if (obPartsCount != null && obPartsCount >= 0) {
                                if (cJsCurrentConversation!!.has("parts_count")) {
                                    cJsCurrentConversation?.remove("parts_count")
                                }
                                cJsCurrentConversation?.addProperty("parts_count", "${obPartsCount.toString()}")
                            }
                            if (cJsCurrentConversation!!.has("last_update")) {
                                cJsCurrentConversation?.remove("last_update")
                            }
                            val obLastUpdate = cAnswerConversation!!.lastUpdate
                            cJsCurrentConversation?.addProperty("last_update", obLastUpdate)
                        }//~Update Conversation and its source Json with new data

                        // The conversation is saved even when its source JSON is null, with only
                        // partLast and lastUpdate changed.
                        ConversationStorage.getInstance().updateConversation(message.conversation, cAnswerConversation)
                    }

                    ChatState.getInstance().updateMessage(msg)
                    return@flatMap Observable.just(msg)
                } else {
                    // A failed response becomes a normal "warning" item, not an error, so
                    // subscribers receive it through onNext.
                    return@flatMap Observable.just(onError(message, strWorking))
                }
            }


            // doOnError sees only errors thrown after the upload, such as from the success branch;
            // onError runs for its side effects, its result is discarded and the error still
            // reaches the subscriber.
            return@flatMap objReply.doOnError { throwable ->
                Logger.e("", throwable.toString())
                onError(message, strWorking)
            }
        }
    }
}

//Handle Errors Here for Unsuccessful message sending status.
private fun onError(message: MessageData, file: String): MessageData {
    // The copy keeps the original id, created time and attachments, unlike the success path, which
    // takes the server's id and attachment.
    return MessageData().apply {
        id = message.id
        status = "WARNING".lowercase(Locale.ROOT)
        type = message.type
        isFirst = message.isFirst
        direction = message.direction
        sentVia = message.sentVia
        created = message.created
        conversation = message.conversation
        body = message.body
        attachments = message.attachments
        bodyJson = message.bodyJson
        messageFrom = message.messageFrom
        messageMetaData = message.messageMetaData
        randomId = message.randomId
        read = message.read
        replyType = message.replyType
    }.also { msg ->
        ChatState.getInstance().updateMessage(msg)
        // file is the local path after the prefix was cut, not the attachment url.
        saveErrorMessage(msg,file)
    }

}
