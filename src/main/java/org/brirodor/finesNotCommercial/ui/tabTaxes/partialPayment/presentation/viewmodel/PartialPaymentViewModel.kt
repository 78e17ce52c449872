/*
 * Drives the partial-payment screen as a state holder. The view sends PartialPaymentAction values
 * to handleAction, which routes each one to a private handler. The handlers rewrite a single
 * PartialPaymentState flow and emit one-off navigation events. Every handler that changes the
 * amount or the chosen suggestion ends by calling updateCalculations, so the remaining amount,
 * validation and canProceed are recomputed from the latest amount and total. The tax field must be
 * assigned before LoadInitialData is sent, because loading reads its debt sum and leaves the
 * screen when that sum is missing.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.domain.model.TaxItem
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionType
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase.CalculateRemainingUseCase
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase.CalculateSuggestionModelsUseCase
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.domain.usecase.ValidateAmountUseCase
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.models.mvi.PartialPaymentAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.models.mvi.PartialPaymentEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.models.mvi.PartialPaymentState
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.view.getHintRes
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The three use cases are injected, and this class only combines their results into state; it does
 * no remainder or limit arithmetic itself.
 */
class PartialPaymentViewModel(
    private val calculateSuggestionsUseCase: CalculateSuggestionModelsUseCase,
    private val calculateRemainingUseCase: CalculateRemainingUseCase,
    private val validateAmountUseCase: ValidateAmountUseCase
) : ViewModel() {

    // Данные для инициализации
    var tax: TaxItem? = null

    private val _uiState = MutableStateFlow(PartialPaymentState())
    val uiState: StateFlow<PartialPaymentState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is lost, and emit
     * suspends until the current collectors take it.
     */
    private val _events = MutableSharedFlow<PartialPaymentEvent>()
    val events: SharedFlow<PartialPaymentEvent> = _events.asSharedFlow()

    /**
     * Single entry point from the view, with each action mapped to exactly one handler.
     */
    fun handleAction(action: PartialPaymentAction) {
        when (action) {
            is PartialPaymentAction.LoadInitialData -> loadData()
            is PartialPaymentAction.AmountChanged -> updateAmount(action.amount)
            is PartialPaymentAction.SuggestionSelected -> selectSuggestion(action.type)
            is PartialPaymentAction.ProceedToPayment -> proceedToPayment()
        }
    }
    
    private fun loadData() = viewModelScope.launch {
        _uiState.update { 
            it.copy(
                isLoading = true
            ) 
        }
        
        try {
            // A null tax or a null debt sum becomes 0, which the next check treats as nothing to
            // pay.
            val peniSum = tax?.ensDebtSum ?: 0f

            // Проверка на корректность суммы пеней
            if (peniSum <= 0) {
                _events.emit(PartialPaymentEvent.NavigateBack)
                return@launch
            }

            // Рассчитываем предложения с помощью UseCase
            val suggestions = calculateSuggestionsUseCase(peniSum)
                
            // Устанавливаем начальное значение как минимум (если он есть)
            val minSuggestion = suggestions.getOrNull(1) ?: suggestions.firstOrNull()
            // Prefers the second suggestion and falls back to the first; with an empty list it
            // starts at the whole debt with no suggestion selected.
            val initialAmount = minSuggestion?.amount ?: peniSum
                
            _uiState.update { currentState ->
                currentState.copy(
                    totalAmount = peniSum,
                    currentAmount = initialAmount,
                    selectedSuggestion = minSuggestion?.type,
                    suggestions = suggestions,
                    hintTextRes = if (minSuggestion?.type != null) {
                        minSuggestion.type.getHintRes()
                    } else {
                        // 0 means no hint resource, used when no suggestion type is chosen.
                        0
                    },
                    isLoading = false
                )
            }

            // Пересчитываем валидацию и кнопку через UseCase
            updateCalculations()
        } catch (e: Exception) {
            // A failure from the use cases only clears the loading flag; the earlier state is kept
            // and no event is sent.
            _uiState.update { currentState ->
                currentState.copy(
                    isLoading = false
                ) 
            }
        }
    }
    
    private fun proceedToPayment() = viewModelScope.launch {
        // Reads the flag set by updateCalculations, so a tap before a valid amount exists does
        // nothing.
        if (!_uiState.value.canProceed) return@launch
        
        try {
            sendPaypartAnalytic(_uiState.value.currentAmount, _uiState.value.totalAmount)
            _events.emit(PartialPaymentEvent.NavigateToPayment(_uiState.value.currentAmount))
        } catch (e: Exception) {
            // If sending the analytics or the event throws, the user is sent back instead of to
            // payment.
            _events.emit(PartialPaymentEvent.NavigateBack)
        }
    }
    
    private fun selectSuggestion(type: SuggestionType) {
        // An unknown type leaves the state untouched and skips recalculation.
        val selectedSuggestion = _uiState.value.suggestions.firstOrNull { it.type == type }
        selectedSuggestion?.let { suggestion ->
            _uiState.update { currentState ->
                val hint = type.getHintRes()
                currentState.copy(
                    selectedSuggestion = type,
                    currentAmount = suggestion.amount,
                    hintTextRes = hint
                )
            }
            updateCalculations()
        }
    }
    
    private fun sendPaypartAnalytic(paidSum: Float, fullSum: Float, step: Double = 5.0) {
        if (fullSum <= 0f || paidSum <= 0f) return
        // Share of the total in percent, raised to step when smaller and capped at 100.
        val percentage = (paidSum / fullSum * 100.0).let { if (it < step) step else if (it > 100.0) 100.0 else it }
        // Rounds to the nearest multiple of step. Paying 330 of 1000 gives 33, then 33/5+0.5 =
        // 7.1, toInt 7, times 5 = 35. Paying 10 of 1000 gives 1, which is raised to 5 and reported
        // as 5.
        val percentageRounded = (percentage / step + 0.5).toInt() * step.toInt()
        BaseApplicationContext.getApp().analyticsService.send("myTax", "paypart", "$percentageRounded")
    }
    
    /**
     * Typed text that is not a number becomes 0, which keeps canProceed false. Manual input drops
     * the selected suggestion and shows the MIN hint.
     */
    private fun updateAmount(newAmount: String) {
        _uiState.update { currentState ->
            currentState.copy(
                currentAmount = newAmount.toFloatOrNull() ?: 0f,
                selectedSuggestion = null,
                hintTextRes = SuggestionType.MIN.getHintRes()
            )
        }
        updateCalculations()
    }
    
    private fun updateCalculations() {
        // This snapshot feeds both use cases, and the update below then writes their results into
        // whatever state is current.
        val currentState = _uiState.value
        
        // Рассчитываем остаток
        val remaining = calculateRemainingUseCase(
            totalAmount = currentState.totalAmount,
            currentAmount = currentState.currentAmount
        )
        
        // Валидируем сумму
        val validationResult = validateAmountUseCase(
            amount = currentState.currentAmount,
            totalAmount = currentState.totalAmount
        )
        
        // canProceed needs both a valid result and a positive amount, so validation alone cannot
        // enable payment for 0.
        _uiState.update { state ->
            state.copy(
                remainingAmount = remaining,
                isValidAmount = validationResult.isValid,
                validationError = validationResult.error,
                minimumAmount = validationResult.minimumAmount,
                canProceed = validationResult.isValid && state.currentAmount > 0
            )
        }
    }
}
