/*
 * Closed set of user intents for the payment-completion screen: tab clicks and dismissals keyed by
 * id, a receipt download, and parameterless feedback and rating actions as singletons.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi

sealed class CompletePaymentAction {
    data class TabClicked(val id: String) : CompletePaymentAction()
    data class TabDismissed(val id: String) : CompletePaymentAction()
    /**
     * Both identifiers are plain Strings; nothing here checks them.
     */
    data class DownloadReceipt(val orderProductId: String, val uin: String) : CompletePaymentAction()

    data object SendNegativeFeedback : CompletePaymentAction()

    data object RateNegativeApp : CompletePaymentAction()

    data object OpenAppStore : CompletePaymentAction()

    data object DismissFeedback : CompletePaymentAction()

    data object DismissFeedbackToast : CompletePaymentAction()

    data object RatePositiveApp : CompletePaymentAction()
}
