/*
 * A ViewModel for a form that adds an INN entry in one of two ways: by INN number and full name,
 * or by name, last name, passport and birthdate. Screen actions enter through handleAction. Field
 * edits rewrite the single InnAddState and clear that field's error, while the add button starts
 * one validate-then-create coroutine, kept in addJob. Lasting results such as field errors and the
 * loading flag go out as state. One-shot outcomes (added, error, hint, navigate back) go out as
 * InnAddEvent through the channel. The mode held in state picks which add path runs.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.domain.exception.InnAlreadyExistException
import org.brirodor.finesNotCommercial.domain.exception.InnArgumentsValidationFailed
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateBirthdateUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateLastnameUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateNameUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidatePassportUseCase
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.domain.InnAddAnalyticInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.domain.InnAddInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddState

/**
 * interactor and analyticInteractor are public; the five validators are private and are used only
 * by the two add paths.
 */
class InnAddViewModel(
    val interactor: InnAddInteractor,
    val analyticInteractor: InnAddAnalyticInteractor,
    private val validateInnUseCase: ValidateInnUseCase,
    private val validateNameUseCase: ValidateNameUseCase,
    private val validateLastnameUseCase: ValidateLastnameUseCase,
    private val validatePassportUseCase: ValidatePassportUseCase,
    private val validateBirthdateUseCase: ValidateBirthdateUseCase
) : ViewModel() {

    /**
     * All screen state lives in this one value. Every change goes through update { copy(...) },
     * which retries on contention, so concurrent action coroutines do not overwrite each other's
     * fields.
     */
    private val _uiState = MutableStateFlow(InnAddState())
    val uiState: StateFlow<InnAddState> = _uiState.asStateFlow()

    /**
     * With a BUFFERED channel, send suspends only once the buffer is full. Because receiveAsFlow
     * is used, each event reaches one collector rather than being broadcast to all of them.
     */
    private val _events = Channel<InnAddEvent>(Channel.BUFFERED)
    val events: Flow<InnAddEvent> = _events.receiveAsFlow()

    /**
     * Holds the running add coroutine, so that repeated add presses are ignored until it finishes.
     */
    private var addJob: Job? = null

    /**
     * Each action runs in its own coroutine. _events keeps an event sent while nothing collects
     * (the app in the background) until the screen collects again, and delivers it once.
     */
    fun handleAction(action: InnAddAction) {
        // Simple field edits finish inside this coroutine at once. The add action starts a second
        // coroutine of its own through addInn.
        viewModelScope.launch {
            when (action) {
                is InnAddAction.BackPressed -> handleBackPressed()

                is InnAddAction.InnHintPressed -> _events.send(InnAddEvent.InnHintPressed)

                is InnAddAction.AddButtonPressed -> addInn()

                is InnAddAction.InnAddModeChanged -> {
                    _uiState.update {
                        // Index 0 selects INN mode. Every other index, including any out-of-range
                        // value, selects PASSPROT.
                        it.copy(mode = if (action.index == 0) InnAddMode.INN else InnAddMode.PASSPROT)
                    }
                }

                is InnAddAction.InnChanged -> {
                    _uiState.update {
                        // Clearing the error while the user types removes a stale message. This
                        // holds for each field edit below.
                        it.copy(inn = action.value, innValidationError = null)
                    }
                }

                is InnAddAction.FioChanged -> {
                    _uiState.update {
                        it.copy(fio = action.value, fioValidationError = null)
                    }
                }

                is InnAddAction.NameChanged -> {
                    _uiState.update {
                        it.copy(name = action.value, nameValidationError = null)
                    }
                }

                is InnAddAction.LastnameChanged -> {
                    _uiState.update {
                        it.copy(lastname = action.value, lastnameValidationError = null)
                    }
                }

                is InnAddAction.PassportChanged -> {
                    _uiState.update {
                        it.copy(passport = action.value, passportValidationError = null)
                    }
                }

                is InnAddAction.BirthdateChanged -> {
                    _uiState.update {
                        it.copy(birthdate = action.value, birthdateValidationError = null)
                    }
                }
            }
        }
    }

    private fun addInn() {
        // addJob is assigned before addInnByNumber or addInnByPassport returns. A second quick
        // press therefore finds the first job still active and returns without doing anything.
        if (addJob?.isActive == true) return
        // Only PASSPROT takes the passport path. Every other mode submits by number.
        if(uiState.value.mode == InnAddMode.PASSPROT) {
            addInnByPassport()
        } else {
            addInnByNumber()
        }
    }

    private fun addInnByNumber() {
        // Analytics fire before validation, so presses with invalid input are counted as well.
        analyticInteractor.sendInnField()

        // The values are read once, before launching. Edits made while the job runs do not change
        // what is validated and submitted.
        val inn = _uiState.value.inn
        val fio = _uiState.value.fio

        addJob = viewModelScope.launch {
            when (validateInnUseCase(inn)) {
                FieldStatus.FIELD_VALID -> {
                    // The duplicate check runs before isLoading is set, so a duplicate INN never
                    // shows the loading state. It is reported as an error event with the INN as
                    // the message argument.
                    if (interactor.isInnAlreadyAdded(inn)) {
                        _events.send(InnAddEvent.ShowError(
                            InnAlreadyExistException(inn),
                            AppResources.string.tax_form_error_inn_exists,
                            arrayOf(inn)
                        ))
                        return@launch
                    }

                    // Only the failure branch below sets isLoading back to false.
                    _uiState.update { it.copy(isLoading = true) }

                    // Both checks run on the same Result. A success runs only onSuccess, and a
                    // failure runs only the exceptionOrNull branch.
                    interactor.createInn(inn, fio).apply {
                        onSuccess { created ->
                            _events.send(InnAddEvent.InnAdded(created.innId))
                            // The notification is requested after the InnAdded event has been
                            // queued.
                            interactor.sendInnAddedNotification(created.innId)
                        }

                        exceptionOrNull()?.let { e ->
                            _uiState.update { it.copy(isLoading = false) }

                            // An argument-validation failure from the interactor is shown as an
                            // inline INN field error, not as an error event.
                            if (e is InnArgumentsValidationFailed) {
                                _uiState.update { it.copy(innValidationError = AppResources.string.tax_form_error_inn_invalid) }
                            } else {
                                // Any other failure is sent with no message resource and no
                                // arguments, leaving the screen to present the exception itself.
                                _events.send(InnAddEvent.ShowError(e as Exception, null, null))
                            }
                        }
                    }
                }

                FieldStatus.FIELD_INVALID -> {
                    // A malformed INN sets the inline error, and nothing is submitted.
                    _uiState.update { it.copy(innValidationError = AppResources.string.tax_form_error_inn_invalid) }
                }

                FieldStatus.FIELD_EMPTY -> {
                    // An empty INN gets its own message, separate from the invalid case.
                    _uiState.update { it.copy(innValidationError = AppResources.string.tax_form_error_inn_empty) }
                }
            }
        }
    }

    private fun addInnByPassport() {
        analyticInteractor.sendPassportField()

        // Name and last name are trimmed, and the trimmed values are both validated and submitted.
        // Passport and birthdate are used exactly as entered.
        val name = _uiState.value.name.trim()
        val lastname = _uiState.value.lastname.trim()
        val passport = _uiState.value.passport
        val birthdate = _uiState.value.birthdate

        addJob = viewModelScope.launch {
            // The checks run in a fixed order: name, last name, passport, passport duplicate, then
            // birthdate. The first failure sets its one field error and stops. For example, an
            // empty name together with a bad passport shows only the name error.
            when (validateNameUseCase(name)) {
                FieldStatus.FIELD_VALID -> {
                    when (validateLastnameUseCase(lastname)) {
                        FieldStatus.FIELD_VALID -> {
                            when (validatePassportUseCase(passport)) {
                                FieldStatus.FIELD_VALID -> {
                                    // Unlike the INN path, a passport already in use is reported
                                    // as an inline field error, not as an event.
                                    if (interactor.isPassportAlreadyAdded(passport)) {
                                        _uiState.update { it.copy(passportValidationError = AppResources.string.tax_form_error_passport_added) }
                                        return@launch
                                    }

                                    // 14 is the minimum age in years
                                    when (validateBirthdateUseCase(birthdate, 14)) {
                                        // isLoading is raised only after every field has passed.
                                        FieldStatus.FIELD_VALID -> {
                                            _uiState.update { it.copy(isLoading = true) }

                                            // Here the server may report an INN that already
                                            // exists. Its number comes from the exception, because
                                            // this path never had an INN to begin with.
                                            interactor.createInnByPassport(name, lastname, passport, birthdate).apply {
                                                onSuccess { created ->
                                                    _events.send(InnAddEvent.InnAdded(created.innId))
                                                    interactor.sendInnAddedNotification(created.innId)
                                                }

                                                exceptionOrNull()?.let { e ->
                                                    _uiState.update { it.copy(isLoading = false) }

                                                    // Only InnAlreadyExistException gets a specific
                                                    // message. Every other failure falls through to the
                                                    // generic error event.
                                                    if (e is InnAlreadyExistException) {
                                                        _events.send(InnAddEvent.ShowError(
                                                            e,
                                                            AppResources.string.tax_form_error_inn_exists,
                                                            arrayOf(e.innNumber)
                                                        ))
                                                    } else {
                                                        _events.send(InnAddEvent.ShowError(e as Exception, null, null))
                                                    }
                                                }
                                            }
                                        }

                                        // The validator returns FIELD_INVALID both for an age
                                        // below the minimum and for a bad date. isBirthdateCorrect
                                        // separates the two, so a well-formed date means underage,
                                        // and anything else means invalid.
                                        FieldStatus.FIELD_INVALID -> {
                                            if (interactor.isBirthdateCorrect(birthdate)) {
                                                _uiState.update { it.copy(birthdateValidationError = AppResources.string.tax_form_error_birthdate_underage) }
                                            } else {
                                                _uiState.update { it.copy(birthdateValidationError = AppResources.string.tax_form_error_birthdate_invalid) }
                                            }
                                        }

                                        FieldStatus.FIELD_EMPTY -> {
                                            // An empty birthdate is reported before any age or
                                            // format check.
                                            _uiState.update { it.copy(birthdateValidationError = AppResources.string.tax_form_error_birthdate_empty) }
                                        }
                                    }
                                }

                                FieldStatus.FIELD_INVALID -> {
                                    // A malformed passport stops the chain before the duplicate
                                    // check and the birthdate check.
                                    _uiState.update { it.copy(passportValidationError = AppResources.string.tax_form_error_passport_invalid) }
                                }

                                FieldStatus.FIELD_EMPTY -> {
                                    _uiState.update { it.copy(passportValidationError = AppResources.string.tax_form_error_passport_empty) }
                                }
                            }
                        }

                        FieldStatus.FIELD_INVALID -> {
                            // A rejected last name stops the chain before the passport is checked.
                            _uiState.update { it.copy(lastnameValidationError = AppResources.string.tax_form_error_lastname_invalid) }
                        }

                        FieldStatus.FIELD_EMPTY -> {
                            _uiState.update { it.copy(lastnameValidationError = AppResources.string.tax_form_error_lastname_empty) }
                        }
                    }
                }

                FieldStatus.FIELD_INVALID -> {
                    // A rejected name is the first check to fail, so no other field errors are set
                    // on this press.
                    _uiState.update { it.copy(nameValidationError = AppResources.string.tax_form_error_name_invalid) }
                }

                FieldStatus.FIELD_EMPTY -> {
                    _uiState.update { it.copy(nameValidationError = AppResources.string.tax_form_error_name_empty) }
                }
            }
        }
    }

    /**
     * Called from inside handleAction's coroutine, yet it launches another one just to send
     * NavigateBack through the channel.
     */
    private fun handleBackPressed() {
        viewModelScope.launch {
            _events.send(InnAddEvent.NavigateBack)
        }
    }
}
