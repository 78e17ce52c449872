/*
 * Stores draft text under a key built from the conversation id; an empty draft acts like clearing
 * it.
 */
package app.draft

import io.jaldafen.android.lib.CarrotLib
import storage.SharedPrefs

fun saveDraftMessageUseCase(draft: String, conversationId: String) {
    SharedPrefs.saveString(
        CarrotLib.libComponents.context,
        "draft_message_for_" + conversationId,
        draft
    )
}
