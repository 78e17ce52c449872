/*
 * Lists the user intents for the road payment screen as a sealed hierarchy, so a `when` over them
 * can be exhaustive without an else branch. Data classes carry input values; data objects are
 * events without arguments.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

sealed class RoadPaymentAction {
    data class LoadCharges(val chargeIds: List<Long>) : RoadPaymentAction()
    data class ToggleChargeSelection(val chargeId: Long) : RoadPaymentAction()
    data object SelectAllCharges : RoadPaymentAction()
    data object DeselectAllCharges : RoadPaymentAction()
    data class UpdatePayerFio(val fio: String) : RoadPaymentAction()
    data class UpdatePayerEmail(val email: String) : RoadPaymentAction()
    data object ToggleSaveCard : RoadPaymentAction()
    /**
     * Carries the new checkbox value itself, unlike ToggleSaveCard, whose result depends on the
     * handler's current state.
     */
    data class UpdateTermsAccepted(val accepted: Boolean) : RoadPaymentAction()
    data object ValidateAndProceedPayment : RoadPaymentAction()
    data object PayWithCard : RoadPaymentAction()
    data object PayWithSbp : RoadPaymentAction()
    data object RetryPayment : RoadPaymentAction()
    data object ToggleListExpanded : RoadPaymentAction()
    data object NavigateToTerms : RoadPaymentAction()
    data object DismissError : RoadPaymentAction()
    data object NavigateBack : RoadPaymentAction()
}
