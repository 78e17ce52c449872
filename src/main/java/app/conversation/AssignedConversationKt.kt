package app.conversation

import sdk.CarrotQuest
import io.jaldafen.android.lib.network.responses.conversation.DataConversation
import io.reactivex.Observable

/**
 * For every emission of the source, emits the assigned conversations
 * whose id equals [conversationId].
 *
 * @return `Observable<DataConversation>`
 */
fun <T : Any> Observable<T>.assignedConversation(
    conversationId: String
): Observable<DataConversation> =
    Observable.defer {
        // Every source item subscribes again to the assigned conversations. switchMap disposes the
        // earlier subscription, so only the latest one stays active.
        switchMap {
            CarrotQuest.getInstance()
                .assignedConversation()
                .filter { it.id == conversationId }
        }
    }
