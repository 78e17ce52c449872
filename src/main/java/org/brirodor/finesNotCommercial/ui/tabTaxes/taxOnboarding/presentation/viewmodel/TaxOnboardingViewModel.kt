/*
 * Runs the tax onboarding screen, where a user adds a taxpayer either by INN number or by passport
 * details, selected by tab. The UI sends TaxOnboardingAction values to handleAction, which
 * dispatches each one in a coroutine: field edits write into a single TaxOnboardingState flow,
 * while check and continue presses validate fields through the use cases and then call the
 * interactor. One-shot outcomes such as navigation, errors and the INN hint go out through a
 * separate events flow. In INN mode, check must come before continue: check creates the INN,
 * stores its id and starts a sync. When the TaxSyncManager reports the sync finished, the result
 * becomes HAS_DEBTS or NO_DEBTS, and continue names the INN and subscribes the email. In passport
 * mode, check only validates the names and advances the stage, while continue validates the
 * passport, birthdate and email before creating the INN and forcing a sync.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.viewmodel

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
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.domain.exception.InnArgumentsValidationFailed
import org.brirodor.finesNotCommercial.domain.exception.InnArgumentsValidationFailedType
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateBirthdateUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateEmailUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateLastnameUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateNameUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidatePassportUseCase
import org.brirodor.finesNotCommercial.managers.TaxManager.TaxSyncManager
import org.brirodor.finesNotCommercial.managers.TaxManager.models.InnSyncEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.domain.TaxOnboardingAnalyticInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.domain.TaxOnboardingInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingCheckState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingStage
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingState
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Holds no Android references of its own: validation is delegated to the six use cases, network
 * and storage work to the interactor, analytics to analyticInteractor and background tax syncing
 * to taxSyncManager.
 */
class TaxOnboardingViewModel(
    private val validateInnUseCase: ValidateInnUseCase,
    private val validateNameUseCase: ValidateNameUseCase,
    private val validateLastnameUseCase: ValidateLastnameUseCase,
    private val validatePassportUseCase: ValidatePassportUseCase,
    private val validateBirthdateUseCase: ValidateBirthdateUseCase,
    private val validateEmailUseCase: ValidateEmailUseCase,
    private val interactor: TaxOnboardingInteractor,
    private val analyticInteractor: TaxOnboardingAnalyticInteractor,
    private val taxSyncManager: TaxSyncManager,
) : ViewModel() {

    /**
     * Single source of truth for the screen; every handler below reads .value and writes through
     * update, so each change is a copy of the previous state.
     */
    private val _uiState: MutableStateFlow<TaxOnboardingState> =
        MutableStateFlow(TaxOnboardingState())
    val uiState: StateFlow<TaxOnboardingState> = _uiState.asStateFlow()

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * received the event, and an event emitted while nothing collects is dropped rather than kept
     * for later.
     */
    private val _events: MutableSharedFlow<TaxOnboardingEvent> = MutableSharedFlow()
    val events: SharedFlow<TaxOnboardingEvent> = _events.asSharedFlow()

    /**
     * Kotlin runs initializers in textual order, so this block sees both flows above already built
     * when the sync observer starts.
     */
    init {
        setupObservers()
    }

    /**
     * Every action runs in its own viewModelScope coroutine, so suspending calls like _events.emit
     * can be made here; the handlers it calls launch further coroutines for their network work.
     */
    fun handleAction(action: TaxOnboardingAction) {
        viewModelScope.launch {
            when (action) {
                is TaxOnboardingAction.BackPressed -> {
                    handleBackPressed()
                }

                is TaxOnboardingAction.TabSelected -> {
                    handleTabSelectionChange(action.index)
                }

                is TaxOnboardingAction.CheckTaxesPressed -> {
                    handleCheckTaxPressed()
                }

                is TaxOnboardingAction.ContinuePressed -> {
                    continuePressed()
                }

                is TaxOnboardingAction.InnChanged -> {
                    // Editing a field clears only that field's validation error, so a stale
                    // message disappears as soon as the user types; other fields keep theirs.
                    _uiState.update { it.copy(inn = action.value, innValidationError = null) }
                }

                is TaxOnboardingAction.InnNameChanged -> {
                    // The INN name has no validation error to clear; it is only sent later by
                    // updateInn.
                    _uiState.update { it.copy(innName = action.value) }
                }

                is TaxOnboardingAction.InnHintPressed -> {
                    _events.emit(TaxOnboardingEvent.InnHintPressed)
                }

                is TaxOnboardingAction.BirthdateChanged -> {
                    _uiState.update { it.copy(birthdate = action.value, birthdateValidationError = null) }
                }

                is TaxOnboardingAction.EmailChanged -> {
                    _uiState.update { it.copy(email = action.value, emailValidationError = null) }
                }

                is TaxOnboardingAction.LastnameChanged -> {
                    _uiState.update {
                        it.copy(lastname = action.value, lastnameValidationError = null)
                    }
                }

                is TaxOnboardingAction.NameChanged -> {
                    _uiState.update {
                        it.copy(name = action.value, nameValidationError = null)
                    }
                }

                is TaxOnboardingAction.PassportChanged -> {
                    _uiState.update { it.copy(passport = action.value, passportValidationError = null) }
                }
            }
        }
    }

    private fun continuePressed() {
        // Ignored while a request is running, so a double tap cannot start a second create or
        // update call.
        if (_uiState.value.isLoading) return
        when (_uiState.value.taxOnboardingMode) {
            TaxOnboardingMode.INN -> handleInnContinuePressed()
            TaxOnboardingMode.PASSPORT -> handlePassportContinuePressed()
        }
    }

    /**
     * Leaving the END stage in INN mode stops the running sync. innId and createdInn are kept, so
     * checking the same INN again takes the reuse branch instead of creating it anew.
     */
    private fun handleBackPressed() {
        when (_uiState.value.taxOnboardingMode) {
            TaxOnboardingMode.INN -> {
                taxSyncManager.cancelSync()
            }

            TaxOnboardingMode.PASSPORT -> Unit
        }
        _uiState.update {
            it.copy(
                taxOnboardingStage = TaxOnboardingStage.START,
            )
        }
    }

    /**
     * Decides whether the email field is needed before any validation runs. If an email was saved
     * earlier it is prefilled and the field stays as it was; if none was saved, shouldShowEmail is
     * switched on. In that case both continue handlers will validate the email.
     */
    private fun handleCheckTaxPressed() {
        if (_uiState.value.isLoading) return
        val lastUsedEmail: String = BaseApplicationContext.getLastEmail()
        if (lastUsedEmail.isEmpty()) {
            _uiState.update {
                it.copy(shouldShowEmail = true)
            }
        } else {
            _uiState.update {
                it.copy(email = lastUsedEmail)
            }
        }
        // The email step above runs even when the mode-specific validation below then fails.
        when (_uiState.value.taxOnboardingMode) {
            TaxOnboardingMode.INN -> handleInnCheckTaxPressed()
            TaxOnboardingMode.PASSPORT -> handlePassportCheckTaxPressed()
        }

    }

    /**
     * Validates the INN synchronously, and only a valid INN triggers network work. isLoading
     * becomes true inside the launched coroutine, and the finally block always resets it, on
     * success or on error.
     */
    private fun handleInnCheckTaxPressed() {
        // Assigned inside the launched coroutine below, on whichever path runs: either the id
        // stored for the INN already created or the id returned by createInn.
        var innId: String
        val validateInnStatus: FieldStatus = validateInnUseCase.invoke(
            inn = _uiState.value.inn,
        )

        when (validateInnStatus) {
            FieldStatus.FIELD_VALID -> {
                viewModelScope.launch {
                    _uiState.update {
                        it.copy(isLoading = true)
                    }

                    try {
                        // The same INN was already created: reuse it instead of creating it again
                        if (_uiState.value.inn == _uiState.value.createdInn) {
                            // A missing stored id becomes an empty string here rather than
                            // stopping the flow.
                            innId = _uiState.value.innId ?: ""
                            // The sync is started before the stage moves to END.
                            // handleTaxSyncCompleted only reacts in the END stage, and it later
                            // turns CHECKING into a debt result.
                            taxSyncManager.syncTaxesForInn(innId)
                            _uiState.update { state ->
                                state.copy(
                                    taxOnboardingStage = TaxOnboardingStage.END,
                                    innId = innId,
                                    createdInn = _uiState.value.inn,
                                    innCheckState = TaxOnboardingCheckState.CHECKING
                                )
                            }
                        } else {
                            // createInn returns a TaxInn whose id is kept in state;
                            // handleInnContinuePressed later reads it for updateInn and
                            // createInnSubscription.
                            innId = interactor.createInn(
                                innNumber = _uiState.value.inn
                            ).innId
                            taxSyncManager.syncTaxesForInn(innId)
                            _uiState.update { state ->
                                state.copy(
                                    taxOnboardingStage = TaxOnboardingStage.END,
                                    innId = innId,
                                    createdInn = _uiState.value.inn,
                                    innCheckState = TaxOnboardingCheckState.CHECKING
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // A server-side validation failure that lists INN is shown as the same
                        // inline error as the local check. If the failure lists only other types,
                        // nothing is shown. Any other exception goes to the UI as a ShowError
                        // event.
                        if (e is InnArgumentsValidationFailed) {
                            if (e.types.contains(InnArgumentsValidationFailedType.INN)) {
                                _uiState.update {
                                    it.copy(
                                        innValidationError = R.string.tax_form_error_inn_invalid
                                    )
                                }
                            }
                        } else {
                            _events.emit(TaxOnboardingEvent.ShowError(e))
                        }
                    } finally {
                        _uiState.update {
                            it.copy(isLoading = false)
                        }
                    }
                }
            }

            FieldStatus.FIELD_INVALID -> {
                _uiState.update {
                    it.copy(innValidationError = R.string.tax_form_error_inn_invalid)
                }
            }

            FieldStatus.FIELD_EMPTY -> {
                _uiState.update {
                    it.copy(innValidationError = R.string.tax_form_error_inn_empty)
                }
            }
        }
    }

    /**
     * The analytics call comes first, so it is sent on every press, including presses that then
     * stop on an email error.
     */
    private fun handleInnContinuePressed() {
        analyticInteractor.sendInnField()

        // The email is validated only if handleCheckTaxPressed found no saved email. A valid one
        // is saved immediately as the last email, before and regardless of the network calls
        // below.
        if (_uiState.value.shouldShowEmail) {
            val validateEmailStatus: FieldStatus = validateEmailUseCase.invoke(
                email = _uiState.value.email,
            )
            when (validateEmailStatus) {
                FieldStatus.FIELD_VALID -> {
                    BaseApplicationContext.setLastEmail(_uiState.value.email)
                }

                FieldStatus.FIELD_INVALID -> {
                    _uiState.update {
                        it.copy(emailValidationError = R.string.tax_form_error_email_invalid)
                    }
                    return
                }

                FieldStatus.FIELD_EMPTY -> {
                    _uiState.update {
                        it.copy(emailValidationError = R.string.tax_form_error_email_empty)
                    }
                    return
                }
            }
        }

        viewModelScope.launch {
            _uiState.update {
                it.copy(isLoading = true)
            }

            try {
                // Uses the innId stored by handleInnCheckTaxPressed, so this path expects the
                // check step to have succeeded first. If updateInn throws, nothing after it runs
                // and a ShowError event is sent instead of navigating.
                interactor.updateInn(
                    innId = _uiState.value.innId ?: "",
                    name = _uiState.value.innName,
                )
                try {
                    interactor.createInnSubscription(
                        _uiState.value.innId ?: "",
                        _uiState.value.email
                    )
                } catch (e: Exception) {
                    // A failed subscription does not stop the flow
                }
                // The added-INN notification and navigation happen only after updateInn succeeds,
                // whether or not the subscription worked.
                BaseApplicationContext.getApp().getTaxReqsesEventService().onAdded()
                _events.emit(TaxOnboardingEvent.NavigateToTaxList)
            } catch (e: Exception) {
                _events.emit(TaxOnboardingEvent.ShowError(e))
            } finally {
                _uiState.update {
                    it.copy(isLoading = false)
                }
            }
        }
    }

    /**
     * Checks the name first and the last name only once the name is valid, so at most one of the
     * two errors appears per press. Validation sees trimmed text, while createInnByPassport later
     * receives the raw state values. No network call is made here; success only moves the stage to
     * END.
     */
    private fun handlePassportCheckTaxPressed() {
        val validateNameStatus: FieldStatus = validateNameUseCase.invoke(
            value = _uiState.value.name.trim()
        )

        when (validateNameStatus) {
            FieldStatus.FIELD_VALID -> {
                val validateLastnameStatus: FieldStatus = validateLastnameUseCase.invoke(
                    lastName = _uiState.value.lastname.trim()
                )
                when (validateLastnameStatus) {
                    FieldStatus.FIELD_VALID -> {
                        _uiState.update {
                            it.copy(
                                taxOnboardingStage = TaxOnboardingStage.END,
                            )
                        }
                    }

                    FieldStatus.FIELD_INVALID -> {
                        _uiState.update {
                            it.copy(
                                lastnameValidationError = R.string.tax_form_error_lastname_invalid
                            )
                        }
                    }

                    FieldStatus.FIELD_EMPTY -> {
                        _uiState.update {
                            it.copy(
                                lastnameValidationError = R.string.tax_form_error_lastname_empty
                            )
                        }
                    }
                }
            }

            FieldStatus.FIELD_INVALID -> {
                _uiState.update {
                    it.copy(
                        nameValidationError = R.string.tax_form_error_name_invalid
                    )
                }
            }

            FieldStatus.FIELD_EMPTY -> {
                _uiState.update {
                    it.copy(
                        nameValidationError = R.string.tax_form_error_name_empty
                    )
                }
            }
        }
    }

    /**
     * Validates in a fixed chain: passport, then birthdate, then email, then the network call.
     * Each failure sets its field's error and stops the chain, so later fields are not checked on
     * that press.
     */
    private fun handlePassportContinuePressed() {
        analyticInteractor.sendPassportField()

        val validatePassportStatus: FieldStatus = validatePassportUseCase.invoke(
            passport = _uiState.value.passport,
        )
        when (validatePassportStatus) {
            FieldStatus.FIELD_VALID -> {
                // Minimum age in years passed to the birthdate use case along with the entered
                // date.
                val minAgeYears = 14
                val validateBirthdateStatus: FieldStatus = validateBirthdateUseCase.invoke(
                    birthdate = _uiState.value.birthdate,
                    age = minAgeYears,
                )
                when (validateBirthdateStatus) {
                    FieldStatus.FIELD_VALID -> {

                        if (_uiState.value.shouldShowEmail) {
                            val validateEmailStatus: FieldStatus = validateEmailUseCase.invoke(
                                email = _uiState.value.email,
                            )
                            when (validateEmailStatus) {
                                FieldStatus.FIELD_VALID -> {
                                    BaseApplicationContext.setLastEmail(_uiState.value.email)
                                }

                                FieldStatus.FIELD_INVALID -> {
                                    _uiState.update {
                                        it.copy(emailValidationError = R.string.tax_form_error_email_invalid)
                                    }
                                    return
                                }

                                FieldStatus.FIELD_EMPTY -> {
                                    _uiState.update {
                                        it.copy(emailValidationError = R.string.tax_form_error_email_empty)
                                    }
                                    return
                                }
                            }
                        }

                        // Runs only after every check above passes; the email branch returns early
                        // on failure so this launch is skipped.
                        viewModelScope.launch {
                            _uiState.update { it.copy(isLoading = true) }

                            try {
                                val createdInn: TaxInn =
                                    interactor.createInnByPassport(
                                        name = _uiState.value.name,
                                        lastname = _uiState.value.lastname,
                                        passport = _uiState.value.passport,
                                        birthdate = _uiState.value.birthdate
                                    )
                                // After the passport-based INN is created, listeners are notified
                                // of the addition and a full sync is forced instead of syncing a
                                // single INN. Navigation to the tax list happens only if both
                                // calls return without throwing.
                                BaseApplicationContext.getApp().getTaxReqsesEventService()
                                    .onAdded()
                                taxSyncManager.forceAutoSync()
                                _events.emit(TaxOnboardingEvent.NavigateToTaxList)
                            } catch (e: Exception) {
                                _events.emit(TaxOnboardingEvent.ShowError(e))
                            } finally {
                                _uiState.update {
                                    it.copy(isLoading = false)
                                }
                            }

                        }

                    }

                    FieldStatus.FIELD_INVALID -> {
                        // A well-formed date that fails validation means the user is too young
                        val correctBirthdate: Boolean =
                            interactor.isBirthdateCorrect(_uiState.value.birthdate)
                        // isBirthdateCorrect picks which message to show: a date it accepts gets
                        // the underage message, anything else gets the invalid-date message.
                        if (correctBirthdate) {
                            _uiState.update {
                                it.copy(
                                    birthdateValidationError = R.string.tax_form_error_birthdate_underage
                                )
                            }
                        } else {
                            _uiState.update {
                                it.copy(
                                    birthdateValidationError = R.string.tax_form_error_birthdate_invalid
                                )
                            }
                        }
                    }

                    FieldStatus.FIELD_EMPTY -> {
                        _uiState.update {
                            it.copy(
                                birthdateValidationError = R.string.tax_form_error_birthdate_empty
                            )
                        }
                    }
                }
            }

            FieldStatus.FIELD_INVALID -> {
                _uiState.update {
                    it.copy(
                        passportValidationError = R.string.tax_form_error_passport_invalid,
                    )
                }
            }

            FieldStatus.FIELD_EMPTY -> {
                _uiState.update {
                    it.copy(
                        passportValidationError = R.string.tax_form_error_passport_empty,
                    )
                }
            }
        }
    }

    /**
     * Index 0 selects INN; any other value, including negative or out-of-range ones, is clamped to
     * tab 1 and PASSPORT mode. For example, index 3 stores selectedTabIndex 1. Switching tabs
     * leaves the stage and all field values unchanged.
     */
    private fun handleTabSelectionChange(selectedIndex: Int) {
        when (selectedIndex) {
            0 -> {
                _uiState.update {
                    it.copy(
                        selectedTabIndex = selectedIndex,
                        taxOnboardingMode = TaxOnboardingMode.INN
                    )
                }
            }

            else -> {
                _uiState.update {
                    it.copy(
                        selectedTabIndex = 1,
                        taxOnboardingMode = TaxOnboardingMode.PASSPORT
                    )
                }
            }
        }
    }

    /**
     * Called for every sync-completed event, but it updates state only while the INN result screen
     * is showing, which requires INN mode and the END stage. In that case CHECKING is replaced by
     * a debt result.
     */
    private fun handleTaxSyncCompleted() {
        if (_uiState.value.taxOnboardingMode == TaxOnboardingMode.INN &&
            _uiState.value.taxOnboardingStage == TaxOnboardingStage.END
        ) {
            // getAllTaxesCount takes no INN, so the result reflects whatever total the interactor
            // reports. A count of 3 gives HAS_DEBTS, and 0 gives NO_DEBTS.
            val taxCount: Int = interactor.getAllTaxesCount()
            if (taxCount > 0) {
                _uiState.update { state ->
                    state.copy(
                        innCheckState = TaxOnboardingCheckState.HAS_DEBTS
                    )
                }
            } else {
                _uiState.update { state ->
                    state.copy(
                        innCheckState = TaxOnboardingCheckState.NO_DEBTS
                    )
                }
            }
        }
    }

    /**
     * Collects for the lifetime of viewModelScope, starting from init. Only the
     * all-taxes-completed event is acted on; every other InnSyncEvent is ignored.
     */
    private fun setupObservers() {
        viewModelScope.launch {
            taxSyncManager.events.collect { event ->
                when (event) {
                    is InnSyncEvent.allTaxesSyncCompleted -> {
                        handleTaxSyncCompleted()
                    }

                    else -> Unit
                }
            }
        }
    }
}
