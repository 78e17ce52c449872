/*
 * Holds the more-info screen's state in a StateFlow and sends one-off navigation and dialing
 * events through a SharedFlow. setupInitialData seeds the mode, sum and open section. handleAction
 * then sends each user action either to a state change through toggleSection or to an emitted
 * event. The UI reads uiState for rendering and collects events for side effects.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxInfoSection
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoState

// Хардкод главного номера ФНС
private const val FNS_HOTLINE = "88002222222"

class TaxMoreInfoViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(TaxMoreInfoState())
    val uiState: StateFlow<TaxMoreInfoState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, emit waits until every current collector has taken the event.
     * An event emitted while nothing collects is dropped, so back and dial events reach only a
     * screen that is already collecting.
     */
    private val _events = MutableSharedFlow<TaxMoreInfoEvent>()
    val events: SharedFlow<TaxMoreInfoEvent> = _events.asSharedFlow()

    /**
     * Each call overwrites mode, sum and the open section together. A second call with a non-DEBT
     * mode closes whatever section was open, while DEBT always reopens INDIVIDUALS.
     */
    fun setupInitialData(mode: TaxMoreInfoMode, sum: Float) {
        _uiState.update {
            it.copy(
                mode = mode,
                sum = sum,
                // Если это долг, раскроем секцию INDIVIDUALS по умолчанию
                expandedSection = if (mode == TaxMoreInfoMode.DEBT) TaxInfoSection.INDIVIDUALS else null
            )
        }
    }

    fun handleAction(action: TaxMoreInfoAction) {
        // emit is a suspend call, so each action runs in its own coroutine on viewModelScope.
        // These coroutines are cancelled when the view model is cleared.
        viewModelScope.launch {
            when (action) {
                is TaxMoreInfoAction.BackPressed -> _events.emit(TaxMoreInfoEvent.NavigateBack)
                is TaxMoreInfoAction.ToggleSection -> toggleSection(action.section)
                is TaxMoreInfoAction.CallHotline -> {
                    // The action carries no number, so the dial event always gets the fixed
                    // constant declared above the class.
                    _events.emit(TaxMoreInfoEvent.DialPhone(FNS_HOTLINE))
                }
            }
        }
    }

    private fun toggleSection(section: TaxInfoSection) {
        // For example, toggling INDIVIDUALS while it is open gives null, and toggling it while
        // another section is open replaces that section.
        _uiState.update { currentState ->
            // Логика аккордеона: открыта не больше одной секции, повторное нажатие её закрывает
            currentState.copy(
                expandedSection = if (currentState.expandedSection == section) null else section
            )
        }
    }
}
