package app.conversation

import sdk.CarrotQuest
import io.jaldafen.android.core.main.CarrotSdk
import io.jaldafen.android.lib.network.responses.conversation.DataConversation
import io.reactivex.Observable
import java.io.File
import user.UserProvider

/**
 * Start conversation with text message
 *
 * @param textMessage text of the first message; line breaks are sent as `<br/>`
 *
 * @return conversation_id, or an empty string if the conversation could not be started or loaded
 */
fun <T : Any> Observable<T>.createConversation(textMessage: String): Observable<String> {

    // Deferred so the chain is built only on subscription. Each source item starts its own
    // conversation.
    return Observable.defer {
        this.flatMap {
            UserProvider.getCurrentUser(Observable.just(it))
                .flatMap { user ->
                    CarrotSdk.getService().carrotLib
                        .startConversation(
                            user.id,
                            textMessage.replace("\n", "<br/>")
                        )
                }
                .flatMap { res ->
                    if (res.meta.error == null) {
                        // Saved as opened before loading, so it stays saved even when loading
                        // below ends in an empty string.
                        CarrotQuest.getInstance().saveOpenedConversation(res.data.conversationId)
                        // One trigger item is passed so the new conversation is loaded by its id.
                        ConversationObservables.getConversation(
                            Observable.just(true),
                            res.data.conversationId
                        ).flatMap { optionalConversation ->
                            val conversation : DataConversation? = optionalConversation.value
                            // A loaded conversation without an id counts as a failed load.
                            if (conversation != null && conversation.id != null) {
                                CarrotQuest.getInstance().addConversation(conversation)
                                Observable.just(conversation.id)
                            } else {
                                // Failures emit an empty string instead of an error, so
                                // subscribers must check for it.
                                Observable.just("")
                            }
                        }
                    } else {
                        // An error reported in meta also ends in an empty string, not an error.
                        return@flatMap Observable.just("")
                    }
                }
        }
    }
}

/**
 * Start conversation with attached file.
 *
 * Allows to start conversation with provided file.
 *
 * @param file file to start the conversation with
 *
 * @return conversation_id, or an empty string if the conversation could not be started or loaded
 */
fun <T : Any> Observable<T>.createConversation(file: File): Observable<String> {

    // Same flow as the text variant, with the file sent as the first message.
    return Observable.defer {
        this.flatMap {
            UserProvider.getCurrentUser(Observable.just(it))
                .flatMap { user ->
                    CarrotSdk.getService().carrotLib
                        .startConversation(
                            user.id,
                            file
                        )
                }.flatMap { res ->
                    if (res.meta.error == null) {
                        ConversationObservables.getConversation(
                            Observable.just(true),
                            res.data.conversationId
                        ).flatMap { optionalConversation ->
                            val conversation : DataConversation? = optionalConversation.value
                            if (conversation != null && conversation.id != null) {
                                CarrotQuest.getInstance().addConversation(conversation)
                                Observable.just(conversation.id)
                            } else {
                                Observable.just("")
                            }
                        }
                    } else {
                        return@flatMap Observable.just("")
                    }
                }
        }
    }
}
