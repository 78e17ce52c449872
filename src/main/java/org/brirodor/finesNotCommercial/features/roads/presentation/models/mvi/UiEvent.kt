/*
 * Events the screen handles as one-off actions: messages to show, navigation steps, scrolling to
 * an error and requesting focus. The sealed hierarchy lets a when expression cover every case
 * without an else branch.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

sealed class UiEvent {
    sealed class Message : UiEvent() {
        data class ShowError(val message: String) : Message()

        data class ShowSuccess(val message: String) : Message()

        object ShowNoSelectionError : Message()
    }

    sealed class Navigation : UiEvent() {
        object NavigateToTerms : Navigation()

        data class NavigateToPaymentSuccess(val paymentId: String) : Navigation()

        data class NavigateToPaymentError(val error: String) : Navigation()

        object NavigateBack : Navigation()
    }

    object ScrollToError : UiEvent()

    object RequestFocus : UiEvent()
}
