/*
 * Keeps the state for the add-driver screen and turns user actions into state changes and one-off
 * events. The UI sends actions to handleAction, reads the state flow, and calls consumeEvents
 * after it has shown events. Events stay in the state list until then. Adding a driver runs
 * validation, a uniqueness check and creation in one coroutine guarded by isAdding. Any exception
 * thrown there goes to handleAddError. fetchData sets the category used by the analytics calls
 * made after creation.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.domain.useCase.CheckDriverLicenseUniqueUseCase
import org.brirodor.finesNotCommercial.domain.useCase.CreateNewDriverUseCase
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateLicenseUseCase
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverState.FieldError

class NewDriverViewModel(
    private val analyticsService: AnalyticsService,
    private val validateLicense: ValidateLicenseUseCase,
    private val checkDriverLicenseUnique: CheckDriverLicenseUniqueUseCase,
    private val createNewDriver: CreateNewDriverUseCase,
) : ViewModel() {

    /**
     * Every change goes through update, which applies each edit atomically, so edits from separate
     * coroutines are not lost.
     */
    private val _mutableState = MutableStateFlow(NewDriverState())
    val state: StateFlow<NewDriverState> = _mutableState.asStateFlow()
    /**
     * Stays empty until fetchData runs. With "my_fines" the creation is reported under a different
     * event name, and any other value uses add_driver.
     */
    private var category: String = ""

    /**
     * Removes only the events passed in, compared by equality, so events added after the UI read
     * the list stay queued. For example, with [A, B] pending and [A] consumed, [B] remains.
     */
    fun consumeEvents(events: List<NewDriverState.Event>) =
        _mutableState.update { it.copy(events = it.events - events.toSet()) }

    fun fetchData(category: String) {
        this.category = category
    }

    /**
     * Each action runs in its own coroutine on viewModelScope, so the work is cancelled when the
     * ViewModel is cleared.
     */
    fun handleAction(action: NewDriverState.Action) {
        viewModelScope.launch {
            when (action) {
                //Клик на кнопку "назад"
                is NewDriverState.Action.OnClickBack -> addEvent(NewDriverState.Event.MoveBack)

                //Нажат плюсик
                is NewDriverState.Action.OnClickAdd -> addDriver()

                //Изменение ФИО
                is NewDriverState.Action.OnChangedName -> _mutableState.update { it.copy(name = action.name) }

                //Изменение номера ВУ
                is NewDriverState.Action.OnChangedLicense -> updateLicense(action.license)

                NewDriverState.Action.OnClickLicenseHint ->
                    addEvent(NewDriverState.Event.ShowLicenseHint)
            }
        }
    }

    private fun addDriver() {
        // Returns early while an add is already running, so repeated taps start only one creation.
        if (state.value.isAdding) return
        _mutableState.update { it.copy(isAdding = true) }
        // Exceptions from the use cases in the launched block land here, and the error is handled
        // in a new coroutine on the main dispatcher.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            viewModelScope.launch(Dispatchers.Main) {
                handleAddError(throwable)
            }
        }

        val executionContext = coroutineExceptionHandler + Dispatchers.Main

        viewModelScope.launch(executionContext) {

            val license = state.value.license

            var driverId: String? = null

            val errorList = mutableListOf<FieldError>()
            // Only a valid number is checked for uniqueness, so errorList holds at most one
            // licence error.
            when (validateLicense(state.value.license)) {
                FieldStatus.FIELD_EMPTY -> {
                    errorList.add(FieldError.LicenseEmptyError)
                }

                FieldStatus.FIELD_INVALID -> {
                    errorList.add(FieldError.LicenseIncorrectError)
                }

                FieldStatus.FIELD_VALID -> {
                    val isUnique = checkDriverLicenseUnique(license)
                    if (!isUnique) {
                        errorList.add(FieldError.LicenseHasAlreadyError)
                        // Besides the field error, a one-off event carries the duplicate number
                        // for the UI.
                        addEvent(NewDriverState.Event.ShowLicenseHasAlreadyError(license))
                    }
                }
            }

            if (errorList.isNotEmpty()) {
                // Replaces the whole error list and clears the guard, so the user can edit the
                // number and retry.
                _mutableState.update { it.copy(fieldsError = errorList, isAdding = false) }
                return@launch
            }

            _mutableState.update { it.copy(isAdding = true) }
            driverId = createNewDriver(state.value.license, state.value.name)

            // The driver_added event is sent only for a non-empty id, while the category event
            // below is sent either way.
            if (!(driverId.isNullOrEmpty())) {
                analyticsService.send("mydocuments", "driver_added")
            }

            if (category == "my_fines") {
                analyticsService.send(category, "plus_button", "driver_created")
            } else {
                analyticsService.send(category, "add_driver")
            }

            // Both events are appended in one update, so the confirmation and the move to the
            // driver's fines arrive together. A null id becomes an empty string.
            _mutableState.update {
                it.copy(
                    isAdding = false,
                    events = it.events + listOf(
                        NewDriverState.Event.ShowDriverAdded,
                        NewDriverState.Event.MoveToFines(driverId ?: ""),
                    )
                )
            }
        }


    }

    private fun addEvent(event: NewDriverState.Event) {
        _mutableState.update { state -> state.copy(events = state.events + event) }
    }

    /**
     * A request error reports its errorCode, and any other error reports its message or an empty
     * string. Both use the same event type.
     */
    private fun handleAddError(throwable: Throwable) {
        when (throwable) {
            is RequestErrorException -> _mutableState.update {
                it.copy(
                    isAdding = false,
                    events = it.events + NewDriverState.Event.ShowErrorAddUnknown(throwable.errorCode)
                )
            }
            else -> _mutableState.update {
                it.copy(
                    isAdding = false,
                    events = it.events + NewDriverState.Event.ShowErrorAddUnknown(throwable.message ?: "")
                )
            }
        }
    }

    private fun updateLicense(newLicense: String) {
        // isLicenseCompleted follows validation of each edit, and all three licence errors are
        // cleared so old messages disappear as soon as the user types.
        viewModelScope.launch {
            val isValid =
                validateLicense(newLicense) == FieldStatus.FIELD_VALID

            _mutableState.update {
                it.copy(
                    license = newLicense,
                    isLicenseCompleted = isValid,
                    fieldsError = it.fieldsError
                        .minus(FieldError.LicenseIncorrectError)
                        .minus(FieldError.LicenseEmptyError)
                        .minus(FieldError.LicenseHasAlreadyError)
                )

            }
        }
    }
}
