/*
 * Drives the add-car screen by keeping all of its input, field errors, progress flag and pending
 * one-shot events in a single NewAutoState flow. Edits to the number and license fields are
 * re-validated as they arrive, and their field errors are cleared. A click on add validates both
 * fields, checks that the license is unique, creates the car, sends analytics and queues the
 * navigation events. Events stay in the state until the screen hands them back to consumeEvents.
 * fetchData should set the category before adding, because the analytics labels and the navigation
 * target depend on it.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.domain.useCase.CheckAutoLicenseUniqueUseCase
import org.brirodor.finesNotCommercial.domain.useCase.CreateNewAutoUseCase
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateAutoNumberUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateLicenseUseCase
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class NewAutoViewModel(
    private val analyticsService: AnalyticsService,
    private val validateAutoNumber: ValidateAutoNumberUseCase,
    private val validateLicense: ValidateLicenseUseCase,
    private val checkAutoLicenseUnique: CheckAutoLicenseUniqueUseCase,
    private val createNewAuto: CreateNewAutoUseCase,
) : ViewModel() {

    private val _mutableState: MutableStateFlow<NewAutoState> = MutableStateFlow(NewAutoState())
    val state: StateFlow<NewAutoState> = _mutableState.asStateFlow()

    /**
     * Starts empty. With "" addAuto sends the "documents"/"add_car" analytics, sets the fines flag
     * to true, and moves to fines or back.
     */
    private var category: String = ""

    fun fetchData(category: String) { this.category = category }

    /**
     * Each action runs in its own coroutine on viewModelScope. Name edits are stored without any
     * validation.
     */
    fun handleAction(action: NewAutoState.Action) {
        viewModelScope.launch {
            when (action) {
                is NewAutoState.Action.OnChangedNumber -> updateNumber(action.number)
                is NewAutoState.Action.OnChangedName -> _mutableState.update { 
                    it.copy(name = action.name) 
                }
                
                is NewAutoState.Action.OnChangedLicense -> updateLicense(action.license)
                is NewAutoState.Action.OnClickAdd -> addAuto()
                is NewAutoState.Action.OnClickBack -> addEvent(NewAutoState.Event.MoveBack)
                NewAutoState.Action.OnClickLicenseHint -> addEvent(NewAutoState.Event.ShowLicenseHint)
                NewAutoState.Action.OnClickNumberHint -> addEvent(NewAutoState.Event.ShowNumberHint)
            }
        }
    }
    
    private fun updateNumber(newNumber: String) {
        viewModelScope.launch {
            // isNumberCompleted is true only for FIELD_VALID, so an empty field and an invalid
            // field both give false.
            val isComplete = validateAutoNumber(newNumber) == FieldStatus.FIELD_VALID
            // Clears the number errors left by a failed add as soon as the user edits the field.
            // License errors in the list are kept.
            _mutableState.update { currentState ->
                currentState.copy(
                    number = newNumber,
                    isNumberCompleted = isComplete,
                    fieldsError = currentState.fieldsError
                        .minus(NewAutoState.FieldError.NumberIncorrectError)
                        .minus(NewAutoState.FieldError.NumberEmptyError),
                )
            }
        }
    }

    private fun updateLicense(newLicense: String) {
        viewModelScope.launch {
            val isComplete = validateLicense(newLicense) == FieldStatus.FIELD_VALID
            _mutableState.update { currentState -> currentState.copy(
                isLicenseCompleted = isComplete,
                license = newLicense,
                fieldsError = currentState.fieldsError
                    .minus(NewAutoState.FieldError.LicenseIncorrectError)
                    .minus(NewAutoState.FieldError.LicenseEmptyError)
                    .minus(NewAutoState.FieldError.LicenseHasAlreadyError),
            ) }
        }
    }

    /**
     * Validates both fields, checks license uniqueness, and only then creates the car.
     * isAdding is set before validation and cleared on field errors, on success or in handleAddError.
     */
    private fun addAuto() {
        // Guards against double taps: an OnClickAdd that arrives while an add is in flight returns
        // without launching a second request.
        if (state.value.isAdding) return
        _mutableState.update { it.copy(isAdding = true) }
        // Errors of the add request are reported to the state on the main dispatcher
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            viewModelScope.launch(Dispatchers.Main) {
                handleAddError(throwable)
            }
        }
        viewModelScope.launch(exceptionHandler + Dispatchers.Main) {
            val license = state.value.license
            val carNumber = state.value.number
            val carFields = mutableListOf<NewAutoState.FieldError>()
            // Errors for both fields are collected before anything is decided, so they are shown
            // together. For example, an empty number plus a malformed license gives
            // [NumberEmptyError, LicenseIncorrectError].
            when(validateAutoNumber.invoke(carNumber)) {
                FieldStatus.FIELD_EMPTY -> {
                    carFields.add(NewAutoState.FieldError.NumberEmptyError)
                }
                FieldStatus.FIELD_INVALID -> {
                    carFields.add(NewAutoState.FieldError.NumberIncorrectError)
                }
                FieldStatus.FIELD_VALID -> { }
            }
            when(validateLicense.invoke(state.value.license)) {
                FieldStatus.FIELD_EMPTY -> {
                    carFields.add(NewAutoState.FieldError.LicenseEmptyError)
                }
                FieldStatus.FIELD_INVALID -> {
                    carFields.add(NewAutoState.FieldError.LicenseIncorrectError)
                }
                // Only a valid license reaches checkAutoLicenseUnique. An empty or invalid license
                // never triggers the uniqueness check.
                FieldStatus.FIELD_VALID -> {
                    val unique = checkAutoLicenseUnique.invoke(license)
                    if (unique.not()) {
                        carFields.add(NewAutoState.FieldError.LicenseHasAlreadyError)
                        // A duplicate both marks the field and queues an event that carries the
                        // offending license.
                        addEvent(NewAutoState.Event.ShowLicenseHasAlreadyError(license))
                    }
                }
            }

            // fieldsError is replaced by this list rather than merged. isAdding is reset so the
            // user can retry.
            if (carFields.isNotEmpty())  {
                _mutableState.update { state ->
                    state.copy(
                        fieldsError = carFields,
                        isAdding = false,
                    )
                }
            } else {
                _mutableState.update { state ->
                    state.copy(isAdding = true)
                }
                val number = state.value.number
                val license = state.value.license
                val name = state.value.name
                // If this call throws, the exception handler runs handleAddError, and the
                // analytics and navigation below are skipped. The returned id may be null.
                val credentialsId = createNewAuto.invoke(number, license, name)
                // Only "my_fines" gets the plus_button/car_created labels. Every other category,
                // including "osago" and "", gets documents/add_car.
                if (category == "my_fines") {
                    analyticsService.send(category,  "plus_button","car_created")
                } else {
                    analyticsService.send(category,  "documents","add_car")
                }
                // После успешного добавления авто — инициировать переход в Основное со вкладкой «Штрафы»
                val isNeedChange: Boolean = (category != "osago")
                BaseApplicationContext.app.isNeedChangeToFinesAfterCreateAuto.set(isNeedChange)
                // Order matters: osago wins even when an id came back. For example, "my_fines"
                // with id 42 gives MoveToFines(42), and a null id gives MoveBack.
                val moveTo = when {
                    category == "osago" -> NewAutoState.Event.MoveToOsago
                    credentialsId != null -> NewAutoState.Event.MoveToFines(credentialsId)
                    else -> NewAutoState.Event.MoveBack
                }
                // ShowAutoAdded is appended before the move event, so the screen reads the
                // confirmation first and the navigation second.
                _mutableState.update { currentState ->
                    currentState.copy(
                        isAdding = false,
                        events = currentState.events + NewAutoState.Event.ShowAutoAdded + moveTo,
                    )
                }
            }
        }
    }

    private fun handleAddError(throwable: Throwable) {
        Log.d("ADD_AUTO_ERROR", "throwable: ${throwable.message}, full = $throwable")
        // Picks the error code in this order: RequestErrorException's errorCode, then the
        // throwable's message, then an empty string.
        val errorCode = (throwable as? RequestErrorException)?.errorCode ?: throwable.message ?: ""
        _mutableState.update { it.copy(isAdding = false, events = it.events + NewAutoState.Event.ShowErrorAddUnknown(errorCode)) }
    }

    /**
     * Events are appended, so equal events sent twice are both queued.
     */
    private fun addEvent(event: NewAutoState.Event) { _mutableState.update { state -> state.copy(events = state.events + event) } }
    /**
     * Removal is by equality with a set, so every queued copy of an event in the list is dropped
     * in a single call.
     */
    fun consumeEvents(events: List<NewAutoState.Event>) {
        _mutableState.update { state ->
            state.copy(events = state.events - events.toSet())
        }
    }

}
