/*
 * Callbacks a conversation list presenter provides: paging, opening a conversation by id, and DOM
 * updates.
 */
package io.jaldafen.android.data.network.js_interface

import android.content.Context

interface IJsListPresenter {
    fun paginationConversations()
    fun onSelectConversation(context: Context, conversationId: String)
    fun domUpdated()
}
