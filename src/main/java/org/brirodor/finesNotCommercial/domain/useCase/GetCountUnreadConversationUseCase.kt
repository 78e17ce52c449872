package org.brirodor.finesNotCommercial.domain.useCase

import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager

/** The number of support chat conversations with unread messages. */
class GetCountUnreadConversationUseCase {
    operator fun invoke(): Int = ChatManager.client().getUnreadConversationCount()
}
