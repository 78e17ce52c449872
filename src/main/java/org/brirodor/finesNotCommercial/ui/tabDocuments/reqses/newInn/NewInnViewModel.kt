/*
 * Drives a form for adding an INN with an optional email. User actions arrive through
 * handleAction. Field edits store the new value and clear that field's errors, and the add action
 * checks every field before calling the create use case. All screen data lives in one
 * MutableStateFlow, exposed read-only as state. One-shot UI effects are appended to its events
 * list and stay there until the screen passes them back to consumeEvents. The analytics category
 * stays empty until fetchData runs. Failures while adding go through handleAddError.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.domain.useCase.CreateNewInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.domain.useCase.ValidateEmailUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidateInnUseCase
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Action
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Event
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.FieldError
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants

class NewInnViewModel(
    private val analyticsService: AnalyticsService,
    private val preferences: ApplicationPreferences,
    private val validateInn: ValidateInnUseCase,
    private val validateEmail: ValidateEmailUseCase,
    private val createNewInn: CreateNewInnUseCase
) : ViewModel() {

    /**
     * Every change goes through update, so coroutines changing different fields do not overwrite
     * each other's copies.
     */
    private val _mutableState = MutableStateFlow(NewInnState())

    val state = _mutableState.asStateFlow()

    /**
     * Sent as the first argument of every analytics call in this class.
     */
    private var category = ""

    private fun addEvent(event: Event) {
        // Events accumulate and duplicates are kept; only consumeEvents removes them.
        _mutableState.update { state ->
            state.copy(
                events = state.events + event
            )
        }
    }

    private fun updateInn(newInn: String) {
        viewModelScope.launch {
            // Validity only sets the completed flag. Existing INN errors are cleared on every edit
            // rather than recomputed, so they reappear only on the next add attempt.
            val isInnValid = validateInn(newInn) == FieldStatus.FIELD_VALID
            _mutableState.update { state ->
                state.copy(
                    inn = newInn,
                    isInnCompleted = isInnValid,
                    fieldsError = state.fieldsError -

                            FieldError.InnEmptyError -
                            FieldError.InnIncorrectFormatError -
                            FieldError.InnIncorrectError
                )
            }
        }
    }

    private fun updateEmail(newEmail: String) {
        viewModelScope.launch {
            // Same pattern as updateInn: the email's errors are dropped on each edit, and only the
            // completed flag reflects validity.
            val isEmailValid = validateEmail(newEmail) == FieldStatus.FIELD_VALID
            _mutableState.update { state ->
                state.copy(
                    email = newEmail,
                    isEmailCompleted = isEmailValid,
                    fieldsError = state.fieldsError -

                            FieldError.EmailEmptyError -
                            FieldError.EmailIncorrectError
                )
            }
        }
    }

    private fun handleAddError(throwable: Throwable) {

        // RequestErrorException carries its own code, and other throwables fall back to their
        // message. A null code becomes "", which lands in the else branch.
        val errorCode = (if (throwable is RequestErrorException) throwable.errorCode
        else throwable.message) ?: ""

        when (errorCode) {
            // The server rejected the INN, so all field errors are replaced by this single one and
            // the loading state ends.
            Constants.ERROR_CODE_INVALID_ARGUMENTS -> {
                analyticsService.send(category, "check", "error")
                _mutableState.update { state ->
                    state.copy(
                        isAdding = false,
                        fieldsError = listOf(FieldError.InnIncorrectError)
                    )
                }
            }

            "ERROR_CREATE_INN" -> {
                // This branch and the else branch produce the same state: loading ends and the raw
                // code is passed to ShowErrorAddUnknown.
                _mutableState.update { state ->
                    state.copy(
                        isAdding = false,
                        events = state.events + Event.ShowErrorAddUnknown(errorCode)
                    )
                }
            }

            else -> {
                _mutableState.update { state ->
                    state.copy(
                        isAdding = false,
                        events = state.events + Event.ShowErrorAddUnknown(errorCode)
                    )
                }
            }
        }
    }

    private fun addInn() {

        // Errors thrown while adding are handled on the main dispatcher
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, err ->
            viewModelScope.launch(Dispatchers.Main) {
                handleAddError(err)
            }
        }

        // If createNewInn throws, the success steps below are skipped. The handler then relaunches
        // on Main to run handleAddError, which resets isAdding.
        viewModelScope.launch(Dispatchers.Main + coroutineExceptionHandler) {

            analyticsService.send(category, "check", "inn")

            // Values are read once from the current snapshot, so edits made after this point do
            // not affect this attempt.
            val inn = state.value.inn
            val email = state.value.email
            val name = state.value.name
            val listOfErrors = mutableListOf<FieldError>()

            when (validateInn(inn)) {
                FieldStatus.FIELD_EMPTY -> listOfErrors.add(FieldError.InnEmptyError)
                FieldStatus.FIELD_INVALID -> listOfErrors.add(FieldError.InnIncorrectFormatError)
                FieldStatus.FIELD_VALID -> {}
            }

            // The email is checked only when its field is shown. Otherwise the saved email loaded
            // by fetchData is sent unchecked.
            if (state.value.needShowEmail) {
                when (validateEmail(email)) {
                    FieldStatus.FIELD_EMPTY -> listOfErrors.add(FieldError.EmailEmptyError)
                    FieldStatus.FIELD_INVALID -> listOfErrors.add(FieldError.EmailIncorrectError)
                    FieldStatus.FIELD_VALID -> {}
                }
            }

            // Example: an empty INN plus a malformed shown email gives [InnEmptyError,
            // EmailIncorrectError]. This replaces the previous errors, and nothing is sent to the
            // server.
            if (listOfErrors.isNotEmpty()) {
                _mutableState.update { state ->
                    state.copy(
                        fieldsError = listOfErrors
                    )
                }

                return@launch
            }

            // isAdding is set before the server call and cleared either on success below or in
            // handleAddError.
            _mutableState.update { state ->
                state.copy(isAdding = true)
            }

            analyticsService.send(category, "inn_field", "success")
            createNewInn(inn, name, email)
            analyticsService.send("mydocuments", "inn_added")
            if (category == "my_fines") analyticsService.send(category,  "plus_button", "inn_created")
            else analyticsService.send(category, "add_inn")

            // The flag and the last email are stored only after createNewInn returns without
            // throwing.
            preferences.setSaveBooleanField("NEED_SHOW_TAXES", true)
            BaseApplicationContext.setLastEmail(email)

            // Both events are added in one update, ShowInnAdded before MoveToTaxes.
            _mutableState.update { state ->
                state.copy(
                    isAdding = false,
                    events = state.events + Event.ShowInnAdded + Event.MoveToTaxes
                )
            }
        }
    }

    fun consumeEvents(events: List<Event>) {
        // List minus a set removes every occurrence of each consumed event, including an equal one
        // added after the screen read the list.
        _mutableState.update { state ->
            state.copy(
                events = state.events - events.toSet()
            )
        }
    }

    fun fetchData(category: String) {
        this.category = category

        // needShowEmail is true only when no email has been saved, in which case the email starts
        // empty.
        _mutableState.update { state ->
            state.copy(
                email = preferences.getLastEmail(),
                needShowEmail = preferences.getLastEmail().isEmpty()
            )
        }
    }

    fun handleAction(action: Action) {

        // addInn, updateInn and updateEmail each launch their own coroutine, so validation
        // finishes after this one has returned.
        viewModelScope.launch {
            when (action) {
                is Action.OnClickAdd -> addInn()
                is Action.OnClickBack -> addEvent(Event.MoveBack)
                is Action.OnChangedName -> _mutableState.update { state ->
                    state.copy(
                        name = action.name
                    )
                }

                is Action.OnChangedInn -> updateInn(action.inn)
                Action.OnClickInnHint -> {
                    analyticsService.send(category, "inn_field", "help")
                    addEvent(Event.ShowInnHint)
                }

                is Action.OnChangedEmail -> updateEmail(action.email)
                Action.OnClickCheckByPassport -> addEvent(Event.MoveToCheckByPassport)
            }
        }
    }
}
