/*
 * Navigation requests that the road-help view model posts for the UI to carry out.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel

sealed class NavigationEvent {
    object NavigateBack : NavigationEvent()

    object OpenChat : NavigationEvent()

    data class EditVehicle(
        val reqsId: String
    ) : NavigationEvent()
}
