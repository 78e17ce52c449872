/*
 * One-shot effects the help screen emits: navigation to a problem-specific screen or back, dialing
 * a phone number, opening a website, or editing vehicle data.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

/**
 * Side effects для Road Help Screen
 */
sealed class RoadHelpAction {
    // Навигация
    data object NavigateToWrongVehicle : RoadHelpAction()
    data object NavigateToAlreadyPaid : RoadHelpAction()
    data object NavigateToOther : RoadHelpAction()
    data object NavigateBack : RoadHelpAction()
    data class DialPhone(val phoneNumber: String) : RoadHelpAction()
    data class OpenWebsite(val url: String) : RoadHelpAction()
    data object EditVehicleData : RoadHelpAction()
}
