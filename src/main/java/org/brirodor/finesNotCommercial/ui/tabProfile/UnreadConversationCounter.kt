package org.brirodor.finesNotCommercial.ui.tabProfile

class UnreadConversationCounter(private val viewModel: TabProfileViewModel) {
    /**
     * Delegates to the view model on every call; nothing is cached here.
     */
    suspend fun count(): Int {
        return viewModel.getCountUnreadConversation()
    }
}
