/*
 * Comparator that sorts conversations with the latest lastUpdate first.
 */
package app.conversation

import io.jaldafen.android.lib.network.responses.conversation.DataConversation
import kotlin.comparisons.compareValues

/** Orders conversations by last update, newest first. */
class LastUpdateComparator : Comparator<DataConversation> {

    override fun compare(o1: DataConversation, o2: DataConversation): Int {
        // The arguments are swapped to get descending order, and compareValues ranks null as
        // smallest, so a null lastUpdate sorts last.
        return compareValues(o2.lastUpdate, o1.lastUpdate)
    }
}
