/*
 * Immutable UI state for road help: current screen, two vehicle text fields and a loading flag.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

import androidx.compose.runtime.Stable

@Stable
data class RoadHelpState(
    val currentScreen: RoadHelpScreen = RoadHelpScreen.MainHelp,
    val vehicleNumber: String = "",
    val vehicleRegistration: String = "",
    val isLoading: Boolean = false
)
