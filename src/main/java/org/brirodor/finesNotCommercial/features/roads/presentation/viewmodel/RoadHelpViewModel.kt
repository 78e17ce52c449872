/*
 * Holds the road-help flow's current screen and the navigation requests it passes to the UI.
 * Values from SavedStateHandle are read once, at construction. handleAction routes the actions:
 * moves between help screens copy uiState with a new currentScreen, while leaving the flow sets
 * navigationEvent. The UI clears that event through onNavigationEventHandled after acting on it.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadHelpAction
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadHelpScreen
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadHelpState

class RoadHelpViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing key falls back to an empty string, so the initial state is always built from
     * non-null values.
     */
    private val vehicleNumber: String = savedStateHandle.get<String>("vehicle_number") ?: ""
    private val vehicleRegistration: String =
        savedStateHandle.get<String>("vehicle_registration") ?: ""

    private val _uiState = MutableStateFlow(
        RoadHelpState(
            vehicleNumber = vehicleNumber,
            vehicleRegistration = vehicleRegistration
        )
    )

    val uiState: StateFlow<RoadHelpState> = _uiState.asStateFlow()

    /**
     * Null means no pending navigation; a non-null value stays until onNavigationEventHandled
     * clears it.
     */
    private val _navigationEvent = MutableStateFlow<NavigationEvent?>(null)
    val navigationEvent: StateFlow<NavigationEvent?> = _navigationEvent.asStateFlow()

    /**
     * Every EditVehicle event carries this id, which is empty if the key is absent.
     */
    private val reqsId: String = savedStateHandle.get<String>("reqs_id") ?: ""

    fun handleAction(action: RoadHelpAction) {
        when (action) {
            is RoadHelpAction.NavigateBack -> navigateBack()
            is RoadHelpAction.NavigateToWrongVehicle -> navigateToWrongVehicle()
            is RoadHelpAction.NavigateToAlreadyPaid -> navigateToAlreadyPaid()
            is RoadHelpAction.NavigateToOther -> navigateToOther()
            is RoadHelpAction.EditVehicleData -> editVehicleData(reqsId)
            is RoadHelpAction.DialPhone -> dialPhone(action.phoneNumber)
            is RoadHelpAction.OpenWebsite -> openWebsite(action.url)
        }
    }

    /**
     * Сбрасывает обработанное событие навигации.
     */
    fun onNavigationEventHandled() {
        // Without this reset, posting the same object again would not emit, because StateFlow
        // skips a value equal to its current one.
        _navigationEvent.value = null
    }

    private fun navigateBack() {
        // Back works in two steps: from a sub-screen such as AlreadyPaid it returns to MainHelp,
        // and only on MainHelp does it ask the UI to leave.
        if (_uiState.value.currentScreen !is RoadHelpScreen.MainHelp) {
            _uiState.value = _uiState.value.copy(
                currentScreen = RoadHelpScreen.MainHelp
            )
        } else {
            _navigationEvent.value = NavigationEvent.NavigateBack
        }
    }

    private fun navigateToWrongVehicle() {
        loadVehicleData()

        _uiState.value = _uiState.value.copy(
            currentScreen = RoadHelpScreen.WrongVehicleAssigned
        )
    }

    private fun loadVehicleData() {
    }

    private fun navigateToAlreadyPaid() {
        _uiState.value = _uiState.value.copy(
            currentScreen = RoadHelpScreen.AlreadyPaid
        )
    }

    private fun navigateToOther() {
        // Other opens no sub-screen; it hands off to chat through the UI.
        _navigationEvent.value = NavigationEvent.OpenChat
    }

    private fun editVehicleData(reqsId: String) {
        _navigationEvent.value = NavigationEvent.EditVehicle(reqsId)
    }

    private fun dialPhone(phone: String) {
    }

    private fun openWebsite(url: String) {
    }
}
