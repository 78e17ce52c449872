/*
 * Drives the road-charge payment screen: it turns each user action into a change of one immutable
 * state, loads the charges to pay, validates the payer form and creates a payment order. Every
 * change goes through RoadPaymentReducer inside updateState, so the screen reads a single
 * StateFlow and never sees a half-applied step. Typing in a form field schedules a per-field
 * debounced check whose job is kept in validationJobs. A payment first runs the full form
 * validation, then launches order creation only if the updated state shows no errors and a
 * non-empty selection. The chosen method is remembered so a retry can repeat it.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.CreatePaymentOrderInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.GetUnpaidChargesInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.model.PaymentMethod
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.FieldStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.PaymentField
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadChargeItem
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadPaymentAction
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadPaymentReducer
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadPaymentState
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.UiEvent
import org.brirodor.finesNotCommercial.features.roads.presentation.models.validation.PaymentFieldValidators
import org.brirodor.finesNotCommercial.features.roads.presentation.models.validation.ValidationResult

/**
 * ViewModel для экрана оплаты проездов
 */
class RoadPaymentViewModel(
    private val getUnpaidChargesInteractor: GetUnpaidChargesInteractor,
    private val createPaymentOrderInteractor: CreatePaymentOrderInteractor
) : ViewModel() {

    /**
     * Holds the whole screen state; only updateState writes it, and uiState exposes it read-only.
     */
    private val mutableUiState = MutableStateFlow(RoadPaymentReducer.getInitialState())
    val uiState: StateFlow<RoadPaymentState> = mutableUiState.asStateFlow()
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    /**
     * Holds at most one pending debounced validation per field; a new entry replaces the previous,
     * cancelled one.
     */
    private val validationJobs = mutableMapOf<PaymentField, Job>()
    /**
     * Stays null until the first pay action; while it is null, retryLastPayment does nothing.
     */
    private var lastPaymentMethod: PaymentMethod? = null

    /**
     * Обрабатывает все действия пользователя (MVI pattern)
     */
    fun onAction(action: RoadPaymentAction) {
        // Each action maps either to one reducer call or to a private method that may launch
        // coroutines; navigation and messages are stored in the state as a one-shot UiEvent rather
        // than emitted separately.
        when (action) {
            // Загрузка данных
            is RoadPaymentAction.LoadCharges -> loadCharges(action.chargeIds)

            // Управление выбором начислений
            is RoadPaymentAction.ToggleChargeSelection -> {
                updateState { RoadPaymentReducer.toggleChargeSelection(it, action.chargeId) }
            }
            is RoadPaymentAction.SelectAllCharges -> {
                updateState { RoadPaymentReducer.selectAllCharges(it) }
            }
            is RoadPaymentAction.DeselectAllCharges -> {
                updateState { RoadPaymentReducer.deselectAllCharges(it) }
            }
            is RoadPaymentAction.ToggleListExpanded -> {
                updateState { RoadPaymentReducer.toggleListExpanded(it) }
            }

            // Управление формой
            is RoadPaymentAction.UpdatePayerFio -> {
                updateState { RoadPaymentReducer.updatePayerFio(it, action.fio) }
                // The state gets the raw text at once, and validation is scheduled on the same
                // value, so the field shows what was typed while its check waits out the debounce.
                validateFieldWithDebounce(PaymentField.FIO, action.fio)
            }
            is RoadPaymentAction.UpdatePayerEmail -> {
                updateState { RoadPaymentReducer.updatePayerEmail(it, action.email) }
                validateFieldWithDebounce(PaymentField.EMAIL, action.email)
            }
            is RoadPaymentAction.UpdateTermsAccepted -> {
                updateState { RoadPaymentReducer.updateTermsAccepted(it, action.accepted) }
            }
            is RoadPaymentAction.ToggleSaveCard -> {
                updateState { RoadPaymentReducer.toggleSaveCard(it) }
            }

            // Оплата
            is RoadPaymentAction.PayWithSbp -> {
                // Both pay actions share proceedWithPayment, which also records the method for
                // RetryPayment.
                proceedWithPayment(PaymentMethod.SBP)
            }
            is RoadPaymentAction.PayWithCard -> {
                proceedWithPayment(PaymentMethod.CARD)
            }
            is RoadPaymentAction.ValidateAndProceedPayment -> {
                // Only marks errors and events on the form; no order is created on this path.
                validateAndProceedPayment()
            }

            // Навигация
            is RoadPaymentAction.NavigateBack -> {
                // The event stays in the state until the UI calls clearUiEvent, so it must be
                // cleared after handling.
                updateState {
                    RoadPaymentReducer.setUiEvent(
                        it,
                        UiEvent.Navigation.NavigateBack
                    )
                }
            }
            is RoadPaymentAction.NavigateToTerms -> {
                updateState {
                    RoadPaymentReducer.setUiEvent(
                        it,
                        UiEvent.Navigation.NavigateToTerms
                    )
                }
            }

            // Обработка ошибок
            is RoadPaymentAction.DismissError -> {
                // Clears whatever errors the reducer keeps, letting the user retry or edit without
                // the old message.
                updateState { RoadPaymentReducer.clearErrors(it) }
            }
            is RoadPaymentAction.RetryPayment -> {
                retryLastPayment()
            }
        }
    }

    /**
     * Загружает неоплаченные платежи за проезд
     */
    private fun loadCharges(chargeIds: List<Long>) {
        viewModelScope.launch {
            // Loading is switched on before the data step and switched off on both the success and
            // the failure path.
            updateState { RoadPaymentReducer.updateLoading(it, true) }

            try {
                // Пока используем мок-данные
                val mockCharges = listOf(
                    RoadChargeItem(
                        id = 1L,
                        date = "05 января 2025",
                        amount = BigDecimal("500.00"),
                        description = "Проезд по трассе М12\nс. Ситне-Щелконово —\nг. Каменск Шахтинский",
                        uin = "18810136270828001651",
                        licensePlate = "P081PH 777",
                        isSelected = true
                    ),
                    RoadChargeItem(
                        id = 2L,
                        date = "05 января 2025",
                        amount = BigDecimal("500.00"),
                        description = "Проезд по трассе М11\nг. Санкт-Петербург —\nг. Москва",
                        uin = "18810136270828001652",
                        licensePlate = "P081PH 777",
                        isSelected = true
                    ),
                    RoadChargeItem(
                        id = 3L,
                        date = "05 января 2025",
                        amount = BigDecimal("500.00"),
                        description = "Проезд по трассе М11\nг. Санкт-Петербург —\nг. Москва",
                        uin = "18810136270828001653",
                        licensePlate = "P081PH 777",
                        isSelected = true
                    )
                )

                // По умолчанию все начисления выбраны, ФИО предзаполнено
                updateState { state ->
                    val updatedState = RoadPaymentReducer.updateCharges(state, mockCharges)
                    // Applied inside one update: charges are replaced, all are selected, the payer
                    // name is prefilled and loading ends, so observers get one combined state
                    // instead of four.
                    RoadPaymentReducer.updateLoading(
                        RoadPaymentReducer.updatePayerFio(
                            RoadPaymentReducer.selectAllCharges(updatedState),
                            "Петров Николай Викторович"
                        ),
                        false
                    )
                }

            } catch (e: Exception) {
                // The error text and the end of loading are set in a single update, so the spinner
                // never stays on after a failure.
                updateState {
                    RoadPaymentReducer.updateError(
                        it,
                        "Не удалось загрузить данные о проездах"
                    ).let { s ->
                        RoadPaymentReducer.updateLoading(
                            s,
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Обрабатывает выбор способа оплаты (СБП или карта)
     */
    private fun proceedWithPayment(paymentMethod: PaymentMethod) {
        // Recorded before validation, so a retry repeats this method even when validation stops
        // the first attempt.
        lastPaymentMethod = paymentMethod
        // This snapshot taken before validation supplies the charge ids and payer name sent with
        // the order.
        val state = uiState.value

        // Валидация перед оплатой
        validateAndProceedPayment()

        // Если есть ошибки, прерываем оплату
        val validatedState = uiState.value
        // validateAndProceedPayment updates uiState synchronously, so this read already sees its
        // results. Any field error, general error message or empty selection stops the order from
        // being created.
        if (validatedState.fieldErrors.isNotEmpty() || validatedState.errorMessage != null ||
            validatedState.selectedChargeIds.isEmpty()
        ) {
            // Returning here means the processing flag is never set and no coroutine is launched.
            return
        }

        // Создание заказа и переход на оплату
        viewModelScope.launch {
            // Processing is switched on inside the coroutine and switched off again on success, on
            // a failure result and on a thrown exception.
            updateState { RoadPaymentReducer.updateProcessingPayment(it, true) }

            try {
                // Вызов createPaymentOrderInteractor
                val selectedCharges = state.selectedChargeIds.toList()

                // The call returns a Result; onSuccess and onFailure below handle a reported
                // failure, while the catch block handles one that is thrown instead.
                val result = createPaymentOrderInteractor.invoke(
                    chargeIds = selectedCharges,
                    paymentMethod = paymentMethod,
                    fio = state.payerFio
                )

                result.onSuccess { paymentOrder ->
                    updateState {
                        // Ends processing and sets the success-navigation event in one update; the
                        // order id is turned into a String for the navigation event.
                        RoadPaymentReducer.updateProcessingPayment(it, false)
                            .let { s ->
                                RoadPaymentReducer.setUiEvent(
                                    s,
                                    UiEvent.Navigation.NavigateToPaymentSuccess(
                                        paymentOrder.orderId.toString()
                                    )
                                )
                            }
                    }
                }.onFailure { error ->
                    updateState {
                        // A failure result and a thrown exception produce the same message prefix
                        // followed by the error's own message.
                        RoadPaymentReducer.updateError(
                            it,
                            "Ошибка при создании платежа: ${error.message}"
                        ).let { s ->
                            RoadPaymentReducer.updateProcessingPayment(s, false)
                        }
                    }
                }

            } catch (e: Exception) {
                updateState {
                    RoadPaymentReducer.updateError(
                        it,
                        "Ошибка при создании платежа: ${e.message}"
                    ).let { s ->
                        RoadPaymentReducer.updateProcessingPayment(s, false)
                    }
                }
            }
        }
    }

    /**
     * Повторяет последний платеж
     */
    private fun retryLastPayment() {
        // Errors are cleared before proceedWithPayment runs, so its check looks at the fresh
        // validation and not at a message left from the previous attempt.
        lastPaymentMethod?.let { method ->
            updateState { RoadPaymentReducer.clearErrors(it) }
            proceedWithPayment(method)
        }
    }

    /**
     * Обновляет состояние с использованием редьюсера
     */
    private fun updateState(reducer: (RoadPaymentState) -> RoadPaymentState) {
        // MutableStateFlow.update applies the function by compare-and-set and may call it again if
        // another update wins the race, so the functions passed here must not have side effects.
        mutableUiState.update(reducer)
    }

    /**
     * Валидирует все поля формы
     */
    private fun validateAndProceedPayment() {
        // All checks read this one snapshot and each failing check applies its own update; a
        // passing check changes nothing, so errors already in the state stay there.
        val state = uiState.value

        // Валидация ФИО
        val fioResult = PaymentFieldValidators.validateFio(state.payerFio)
        // A FIO error is written under PaymentField.FIO, which makes fieldErrors non-empty and
        // blocks payment.
        if (fioResult is ValidationResult.Error) {
            updateState {
                RoadPaymentReducer.updateFieldError(
                    it,
                    PaymentField.FIO,
                    fioResult.message
                )
            }
        }

        // Валидация email
        val emailResult = PaymentFieldValidators.validateEmail(state.payerEmail)
        // Validated the same way as the FIO; for example, a bad email with a good FIO leaves one
        // field error, and that alone stops the order.
        if (emailResult is ValidationResult.Error) {
            updateState {
                RoadPaymentReducer.updateFieldError(
                    it,
                    PaymentField.EMAIL,
                    emailResult.message
                )
            }
        }

        // Проверка выбранных начислений
        if (state.selectedChargeIds.isEmpty()) {
            // An empty selection only raises a message event, not an error, which is why
            // proceedWithPayment checks the selection itself.
            updateState {
                RoadPaymentReducer.setUiEvent(
                    it,
                    UiEvent.Message.ShowNoSelectionError
                )
            }
        }

        // Проверка принятия условий
        if (!state.isTermsAccepted) {
            // Unaccepted terms set the general error message, which on its own stops the order in
            // proceedWithPayment.
            updateState {
                RoadPaymentReducer.updateError(it, "Необходимо принять условия оферты")
            }
        }
    }

    /**
     * Валидация поля с debounce
     */
    private fun validateFieldWithDebounce(field: PaymentField, value: String) {
        // Отменяем предыдущую задачу валидации
        validationJobs[field]?.cancel()

        // Сбрасываем ошибку
        updateState {
            // The old error is cleared on every edit, so an outdated message disappears as soon as
            // the user types.
            RoadPaymentReducer.updateFieldError(it, field, null)
        }

        // A blank value gets no check; since the earlier job was already cancelled, no late result
        // can overwrite the idle status.
        if (value.isBlank()) {
            // Для пустых полей просто сбрасываем статус
            updateState {
                RoadPaymentReducer.updateFieldStatus(it, field, FieldStatus.IDLE)
            }
            return
        }

        // Устанавливаем статус валидации
        updateState {
            // The field shows VALIDATING for the whole debounce window until a result arrives.
            RoadPaymentReducer.updateFieldStatus(it, field, FieldStatus.VALIDATING)
        }

        // Запускаем новую задачу валидации с debounce
        validationJobs[field] = viewModelScope.launch {
            // The delay can be cancelled: a keystroke 200 ms after the previous one cancels that
            // job during its wait, and only the new job writes a result, 500 ms after the last
            // keystroke.
            delay(500) // Debounce 500ms

            // validateField picks the check by field, and the captured value is what gets checked,
            // not the current state.
            val result = PaymentFieldValidators.validateField(field, value)

            // Each branch sets the error and the status together, so the status and the message
            // never disagree in one observed state.
            when (result) {
                is ValidationResult.Success -> {
                    updateState {
                        RoadPaymentReducer.updateFieldError(it, field, null)
                            .let { s ->
                                RoadPaymentReducer.updateFieldStatus(
                                    s,
                                    field,
                                    FieldStatus.VALID
                                )
                            }
                    }
                }
                is ValidationResult.Error -> {
                    updateState {
                        RoadPaymentReducer.updateFieldError(it, field, result.message)
                            .let { s ->
                                RoadPaymentReducer.updateFieldStatus(
                                    s,
                                    field,
                                    FieldStatus.ERROR
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Сбрасывает UI event после его обработки
     */
    fun clearUiEvent() {
        // Called by the UI after it has handled navigation or a message, so the same event is not
        // handled twice.
        updateState { RoadPaymentReducer.clearUiEvent(it) }
    }

    /**
     * Cancels pending debounced checks when the ViewModel is destroyed, so no validation result is
     * written after that.
     */
    override fun onCleared() {
        super.onCleared()
        // Отменяем все задачи валидации
        validationJobs.values.forEach { it.cancel() }
    }
}
