/*
 * Backs the screen that edits or deletes one stored taxpayer record, identified either by an INN
 * number or by passport details. setupInitialData loads the record into the inn field, picks the
 * editing mode and fills the form state. The UI then sends InnEditAction values to handleAction,
 * which updates the fields and clears their errors, or starts save, delete and navigation. save
 * checks the fields for the current mode and then calls the matching interactor update. Results go
 * out through the one-shot events flow, and the form data, errors and loading flag live in
 * uiState.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.viewmodel

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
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

import org.brirodor.finesNotCommercial.R.string.inn_edit_delete_inn
import org.brirodor.finesNotCommercial.R.string.inn_edit_delete_taxpayer_with_inn_0
import org.brirodor.finesNotCommercial.R.string.inn_edit_delete_taxpayer_with_inn_1
import org.brirodor.finesNotCommercial.R.string.inn_edit_delete_taxpayer_with_inn_2
import org.brirodor.finesNotCommercial.R.string.tax_form_error_birthdate_empty
import org.brirodor.finesNotCommercial.R.string.tax_form_error_birthdate_invalid
import org.brirodor.finesNotCommercial.R.string.tax_form_error_birthdate_underage
import org.brirodor.finesNotCommercial.R.string.tax_form_error_inn_empty
import org.brirodor.finesNotCommercial.R.string.tax_form_error_inn_exists
import org.brirodor.finesNotCommercial.R.string.tax_form_error_inn_invalid
import org.brirodor.finesNotCommercial.R.string.tax_form_error_lastname_empty
import org.brirodor.finesNotCommercial.R.string.tax_form_error_lastname_invalid
import org.brirodor.finesNotCommercial.R.string.tax_form_error_name_empty
import org.brirodor.finesNotCommercial.R.string.tax_form_error_name_invalid
import org.brirodor.finesNotCommercial.R.string.tax_form_error_passport_added
import org.brirodor.finesNotCommercial.R.string.tax_form_error_passport_empty
import org.brirodor.finesNotCommercial.R.string.tax_form_error_passport_invalid
import org.brirodor.finesNotCommercial.domain.exception.InnAlreadyExistException
import org.brirodor.finesNotCommercial.domain.exception.InnArgumentsValidationFailed
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateBirthdateUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateLastnameUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateNameUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidatePassportUseCase
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.domain.InnEditInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi.InnEditAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi.InnEditEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi.InnEditMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi.InnEditState
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The five validators each return a FieldStatus for one form field, and the interactor does the
 * loading, updating, deleting and the duplicate-passport and date checks.
 */
class InnEditViewModel(
    private val interactor: InnEditInteractor,
    private val validateInnUseCase: ValidateInnUseCase,
    private val validateNameUseCase: ValidateNameUseCase,
    private val validateLastnameUseCase: ValidateLastnameUseCase,
    private val validatePassportUseCase: ValidatePassportUseCase,
    private val validateBirthdateUseCase: ValidateBirthdateUseCase
) : ViewModel() {

    /**
     * Holds the stored record being edited and is filled by setupInitialData. While it is null,
     * save does nothing and delete passes an empty id to the interactor.
     */
    var inn: TaxInn? = null

    /**
     * Error fields hold string resource ids, which the validators set and the matching
     * field-change action resets to null.
     */
    private val _uiState = MutableStateFlow(InnEditState())
    val uiState: StateFlow<InnEditState> = _uiState.asStateFlow()

    /**
     * A MutableSharedFlow built with default arguments has no replay and no buffer, so an event
     * emitted while nothing is collecting is dropped, and emit suspends until the current
     * collectors receive it.
     */
    private val _events = MutableSharedFlow<InnEditEvent>()
    val events: SharedFlow<InnEditEvent> = _events.asSharedFlow()

    /**
     * Shows loading during the call. On success it clears loading before navigating back; on
     * failure it emits ShowError with no message resource, so the collector chooses the text.
     */
    private fun delete() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            try {
                interactor.deleteInn(inn?.innId.orEmpty())
                _uiState.update { it.copy(isLoading = false) }
                _events.emit(InnEditEvent.NavigateBack)
            } catch (e: Exception) {
                _events.emit(InnEditEvent.ShowError(e, null, null))
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Builds the delete confirmation text from three string parts around the taxpayer and INN. For
     * lastName "Ivanov", name "Petr" and innNumber "123", the result is part 0, bold "Ivanov
     * Petr", part 2, bold "ИНН 123", then part 1. With no record loaded, it returns the plain
     * generic delete string.
     */
    private fun getInnDeleteMessage(): AnnotatedString {

        val app = BaseApplicationContext.app

        val taxInn = "ИНН ${inn?.innNumber ?: ""}"

        return inn?.let { inn ->
            if (inn.lastName.isNullOrEmpty()) {
                buildAnnotatedString {
                    append(app.getString(inn_edit_delete_taxpayer_with_inn_0))
                    append(app.getString(inn_edit_delete_taxpayer_with_inn_2))
                    append(taxInn)
                    append(app.getString(inn_edit_delete_taxpayer_with_inn_1))
                }
            } else {
                // A missing part becomes empty but the space stays, so lastName "Ivanov" with name
                // null gives "Ivanov ".
                val taxpayer = "${inn.lastName ?: ""} ${inn.name ?: ""}"

                buildAnnotatedString {
                    append(app.getString(inn_edit_delete_taxpayer_with_inn_0))

                    // The name is bold only when an INN follows it, so both highlighted pieces
                    // appear together.
                    withStyle(SpanStyle(fontWeight = if (inn.innNumber.isNullOrEmpty()) FontWeight.Normal else FontWeight.Bold)) {
                        append(taxpayer)
                    }

                    if (!inn.innNumber.isNullOrEmpty()) {
                        append(app.getString(inn_edit_delete_taxpayer_with_inn_2))

                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(taxInn)
                        }
                    }

                    append(app.getString(inn_edit_delete_taxpayer_with_inn_1))
                }
            }
        } ?: AnnotatedString(app.getString(inn_edit_delete_inn))
    }

    /**
     * Routed through a coroutine because emit suspends.
     */
    private fun handleBackPressed() {
        viewModelScope.launch {
            _events.emit(InnEditEvent.NavigateBack)
        }
    }

    /**
     * The loading check stops a second save while an update request is still running.
     */
    private fun save() {
        if (uiState.value.isLoading) return
        viewModelScope.launch {
            // Failed validation writes its error into uiState and returns before the loading flag
            // is set.
            if (!validateRequiredFields()) return@launch

            val innId = inn?.innId ?: return@launch

            _uiState.update { it.copy(isLoading = true) }

            try {
                // Passport mode sends every form field. INN mode sends the edited INN and keeps
                // the other fields as stored, except the name. The name comes from fio only when
                // the record already had an INN number; otherwise the stored name stays.
                val taxInn = if (uiState.value.mode != InnEditMode.INN) {
                    interactor.innByPassportUpdate(
                        innId = innId,
                        name = uiState.value.name,
                        lastname = uiState.value.lastname,
                        passport = uiState.value.passport,
                        birthdate = uiState.value.birthdate
                    )
                } else {
                    interactor.innUpdate(
                        innId = innId,
                        innNumber = uiState.value.inn,
                        name = if (!inn?.innNumber.isNullOrEmpty()) uiState.value.fio else inn?.name,
                        lastname = inn?.lastName,
                        passport = inn?.passport,
                        birthdate = inn?.birthdate
                    )
                }

                // Uses the id from the record the interactor returns, not the one that was sent.
                _events.emit(InnEditEvent.InnEdited(taxInn.innId))
            } catch (e: Exception) {
                // A domain argument failure is shown inline under the INN field instead of as an
                // error dialog.
                if (e is InnArgumentsValidationFailed) {
                    _uiState.update { it.copy(innValidationError = tax_form_error_inn_invalid) }

                } else {
                    // A duplicate INN gets a specific message with the entered INN as its format
                    // argument. Any other exception passes null for both, like delete does.
                    _events.emit(
                        InnEditEvent.ShowError(
                            exception = e,
                            messageResId = if (e is InnAlreadyExistException) tax_form_error_inn_exists else null,
                            messageArgs = if (e is InnAlreadyExistException) arrayOf(uiState.value.inn) else null
                        )
                    )
                }
            } finally {
                // Runs on success, on failure and on cancellation, so the loading flag cannot stay
                // set.
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Returns true only for a valid INN; otherwise it stores the error for the empty or malformed
     * case. The INN is checked as typed, without trimming.
     */
    private fun validateInnMode(): Boolean {
        when (validateInnUseCase(uiState.value.inn)) {
            FieldStatus.FIELD_VALID -> return true
            FieldStatus.FIELD_INVALID -> _uiState.update { it.copy(innValidationError = tax_form_error_inn_invalid) }
            FieldStatus.FIELD_EMPTY -> _uiState.update { it.copy(innValidationError = tax_form_error_inn_empty) }
        }

        return false
    }

    // Stops at the first invalid field and shows only its error
    private fun validatePassportMode(): Boolean {
        // Name and last name are trimmed before checking, but passport and birthdate are checked
        // as entered.
        when (validateNameUseCase(uiState.value.name.trim())) {
            FieldStatus.FIELD_VALID -> {}
            FieldStatus.FIELD_INVALID -> {
                _uiState.update { it.copy(nameValidationError = tax_form_error_name_invalid) }
                return false
            }
            FieldStatus.FIELD_EMPTY -> {
                _uiState.update { it.copy(nameValidationError = tax_form_error_name_empty) }
                return false
            }
        }

        when (validateLastnameUseCase(uiState.value.lastname.trim())) {
            FieldStatus.FIELD_VALID -> {}
            FieldStatus.FIELD_INVALID -> {
                _uiState.update { it.copy(lastnameValidationError = tax_form_error_lastname_invalid) }
                return false
            }
            FieldStatus.FIELD_EMPTY -> {
                _uiState.update { it.copy(lastnameValidationError = tax_form_error_lastname_empty) }
                return false
            }
        }

        when (validatePassportUseCase(uiState.value.passport)) {
            FieldStatus.FIELD_VALID -> {}
            FieldStatus.FIELD_INVALID -> {
                _uiState.update { it.copy(passportValidationError = tax_form_error_passport_invalid) }
                return false
            }
            FieldStatus.FIELD_EMPTY -> {
                _uiState.update { it.copy(passportValidationError = tax_form_error_passport_empty) }
                return false
            }
        }

        // The duplicate lookup runs only when the passport differs from the stored one, so the
        // record's own passport is not reported as already added.
        if (uiState.value.passport != inn?.passport && interactor.isPassportAlreadyAdded(uiState.value.passport)) {
            _uiState.update { it.copy(passportValidationError = tax_form_error_passport_added) }
            return false
        }

        // Birthdate needs a minimum age of 14. An invalid result is split using
        // isBirthdateCorrect: a date the interactor accepts means the person is too young,
        // otherwise the date itself is reported as wrong.
        when (validateBirthdateUseCase(uiState.value.birthdate, age = 14)) {
            FieldStatus.FIELD_VALID -> return true
            FieldStatus.FIELD_INVALID -> {
                if (interactor.isBirthdateCorrect(uiState.value.birthdate)){
                    _uiState.update { it.copy(birthdateValidationError = tax_form_error_birthdate_underage) }
                } else
                    _uiState.update { it.copy(birthdateValidationError = tax_form_error_birthdate_invalid) }

            }
            FieldStatus.FIELD_EMPTY -> _uiState.update { it.copy(birthdateValidationError = tax_form_error_birthdate_empty) }
        }

        return false
    }

    /**
     * The current mode decides which field set is required.
     */
    private fun validateRequiredFields(): Boolean {
        return if (uiState.value.mode == InnEditMode.INN) {
            validateInnMode()
        } else {
            validatePassportMode()
        }
    }

    /**
     * Every action runs in a new coroutine so the suspending emits can be called. Each field
     * change also clears that field's error, so a stale message disappears as soon as the user
     * types. save, delete and back navigation start their own coroutines.
     */
    fun handleAction(action: InnEditAction) {
        viewModelScope.launch {
            when (action) {
                is InnEditAction.BackPressed -> handleBackPressed()
                is InnEditAction.InnHintPressed -> _events.emit(InnEditEvent.InnHintPressed)
                is InnEditAction.SavePressed -> save()
                is InnEditAction.DeletePressed -> _events.emit(InnEditEvent.InnDelete(getInnDeleteMessage()))
                is InnEditAction.InnEditModeChanged -> _uiState.update {
                    // Tab index 0 selects INN, and any other index selects passport.
                    it.copy(
                        mode = if (action.index == 0) InnEditMode.INN else InnEditMode.PASSPORT
                    )
                }
                is InnEditAction.DialogDeletePressed -> delete()
                is InnEditAction.InnChanged -> _uiState.update { it.copy(inn = action.value, innValidationError = null) }
                is InnEditAction.FioChanged -> _uiState.update { it.copy(fio = action.value, fioValidationError = null) }
                is InnEditAction.NameChanged -> _uiState.update { it.copy(name = action.value, nameValidationError = null) }
                is InnEditAction.LastnameChanged -> _uiState.update { it.copy(lastname = action.value, lastnameValidationError = null) }
                is InnEditAction.PassportChanged -> _uiState.update { it.copy(passport = action.value, passportValidationError = null) }
                is InnEditAction.BirthdateChanged -> _uiState.update { it.copy(birthdate = action.value, birthdateValidationError = null) }
            }
        }
    }

    /**
     * The record is looked up synchronously, with a null id becoming an empty string, so inn is
     * set before the coroutine runs. If nothing is found, EmptyInn is emitted and the form keeps
     * its defaults.
     */
    fun setupInitialData(innId: String?) {

        inn = interactor.getInn(innId.orEmpty())

        viewModelScope.launch {
            if (inn == null) {
                _events.emit(InnEditEvent.EmptyInn)
            } else {
                // Only a null passport selects INN mode, so a record with any stored passport
                // value opens in passport mode.
                val mode = if (inn?.passport == null) InnEditMode.INN else InnEditMode.PASSPORT

                _uiState.update {
                    it.copy(
                        mode = mode,
                        isModeSelectionAvailable = inn?.innNumber.isNullOrEmpty(),
                        inn = inn?.innNumber.orEmpty(),
                        fio = if (mode == InnEditMode.INN) inn?.name.orEmpty() else "",
                        name = if (mode == InnEditMode.PASSPORT) inn?.name.orEmpty() else "",
                        lastname = inn?.lastName.orEmpty(),
                        passport = inn?.passport.orEmpty(),
                        birthdate = inn?.birthdate.orEmpty()
                    )
                }
            }
        }
    }
}
