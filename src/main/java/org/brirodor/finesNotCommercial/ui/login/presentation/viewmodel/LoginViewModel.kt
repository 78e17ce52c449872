/*
 * Runs the login and onboarding screen in MVI style. UI actions enter through handleAction, are
 * validated by the interactor, and then either start an account-manager login or create a new
 * user. Two coroutines started in init copy the account manager's sync state into uiState and pass
 * its one-shot sync events on to events. setInitialDataFromFragment sets loginMode and loginManual
 * before any submit. Both are read when starting a login and when a Success status arrives.
 */
package org.brirodor.finesNotCommercial.ui.login.presentation.viewmodel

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
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.managers.AccountManager.AccountManager
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginMode
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginSyncEvent
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginSyncStatus
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.login.domain.LoginInteractor
import org.brirodor.finesNotCommercial.ui.login.domain.OnbordingLoginAnalyticInteractor
import org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi.LoginAction
import org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi.LoginEvent
import org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi.LoginScreenState
import org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi.OnboardingLoginState
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class LoginViewModel(
    private val interactor: LoginInteractor,
    private val analyticsInteractor: OnbordingLoginAnalyticInteractor,
    private val accountManager: AccountManager
) : ViewModel() {

    /**
     * Screen data is changed only through update { it.copy(...) }, so each change swaps the whole
     * state in one atomic step.
     */
    private val _uiState = MutableStateFlow(OnboardingLoginState())
    val uiState: StateFlow<OnboardingLoginState> = _uiState.asStateFlow()

    /**
     * With default settings there is no replay and no buffer: emit suspends until current
     * collectors take the event, and an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<LoginEvent>()
    val events: SharedFlow<LoginEvent> = _events.asSharedFlow()

    /**
     * Set by setInitialDataFromFragment and read once by setInitialState, which resets it to false
     * after using it.
     */
    var loginManual = false
    /**
     * Passed to every accountManager.login call and checked when a Success status arrives.
     */
    var loginMode: LoginMode = LoginMode.PROFILE

    /**
     * The observers start here so sync changes are reflected before the fragment sends any action.
     */
    init {
        observeSyncState()
        observeSyncEvents()
    }

    fun handleAction(action: LoginAction) {
        when (action) {
            is LoginAction.EmailChanged -> updateEmail(action.email)
            is LoginAction.SubmitLogin -> submitLogin()
            is LoginAction.BackPressed -> handleBackPressed()
            is LoginAction.CreateAccount -> createAccount()
            is LoginAction.OfertaRequested -> handleOfertaAction(action.index)
            is LoginAction.OtherEmailPressed -> {
                // Clears the typed email and disables submit, then reuses the back logic. From a
                // non-input screen this returns to EmailInput; from EmailInput it navigates back.
                analyticsInteractor.sendLoginOther()
                _uiState.update {
                    it.copy(
                        email = "",
                        canProceed = false,
                        isRequesting = false
                    )
                }
                handleBackPressed()
            }
        }
    }

    private fun updateEmail(email: String) {
        // Validates the raw text without trimming; submitLogin re-checks the trimmed value.
        val validationResult = interactor.validateEmail(email)
        val isEmailValid = validationResult == FieldStatus.FIELD_VALID

        // Clearing validationError hides an error left by a failed submit as soon as the user
        // edits the field.
        _uiState.update {
            it.copy(
                email = email,
                isEmailValid = isEmailValid,
                validationError = null,
                canProceed = isEmailValid
            )
        }
    }

    private fun submitLogin() {
        val currentState = _uiState.value
        // Ignored until updateEmail or setInitialEmail has marked the email as valid.
        if (!currentState.canProceed) return

        val email = currentState.email.trim()
        val validationResult = interactor.validateEmail(email)

        if (validationResult != FieldStatus.FIELD_VALID) {
            _uiState.update {
                it.copy(
                    isEmailValid = false,
                    validationError = getValidationError(validationResult),
                    canProceed = false
                )
            }
            return
        }

        analyticsInteractor.sendLogin()
        interactor.saveEmail(email)

        // Three cases. An active sync for another email is cancelled before the new login starts.
        // An active sync for the same email only switches the screen to LoginInitiated and sends
        // no new request. Anything else starts a fresh login.
        when {
            accountManager.isActive() && accountManager.lastLoginEmail != email -> {
                accountManager.cancelSync(true)
                accountManager.login(email, loginMode)
            }
            accountManager.lastLoginEmail == email && accountManager.isActive() -> {
                _uiState.update {
                    it.copy(screenState = LoginScreenState.LoginInitiated)
                }
            }
            else -> {
                accountManager.login(email, loginMode)
            }
        }
    }

    /**
     * Shows the modal, suspends on user creation with the current email, marks onboarding as
     * completed, then hides the modal and navigates to main. Only RequestErrorException is handled
     * here; it hides the modal and shows the create error.
     */
    private fun createAccount() = viewModelScope.launch {
        try {
            analyticsInteractor.sendLoginNew()
            _events.emit(LoginEvent.ShowLoadingModal)
            interactor.createUser(_uiState.value.email)
            completeOnboarding()
            _events.emit(LoginEvent.HideLoadingModal)
            _events.emit(LoginEvent.NavigateToMain)
        } catch (e: RequestErrorException) {
            _events.emit(LoginEvent.HideLoadingModal)
            _events.emit(LoginEvent.ShowError(R.string.account_create_error))
        }
    }

    private fun handleBackPressed() {
        // On any non-input screen, back clears the manager's failed states and returns to email
        // input instead of leaving the screen.
        if (_uiState.value.screenState != LoginScreenState.EmailInput) {
            accountManager.clearFailedStates()
            _uiState.update { it.copy(screenState = LoginScreenState.EmailInput) }
        } else {
            viewModelScope.launch {
                _events.emit(LoginEvent.NavigateBack)
            }
        }
    }

    private fun handleOfertaAction(index: Int) {
        viewModelScope.launch {
            // The index is passed through unchanged for the fragment to pick which HTML page to
            // show.
            _events.emit(LoginEvent.ShowHtmlFragment(index))
        }
    }

    private fun observeSyncEvents() {
        viewModelScope.launch {
            // Maps one-shot sync events to UI events. Completion navigates to main, while failure
            // and cancellation both show the message resource supplied by the manager.
            accountManager.events.collect { event ->
                when (event) {
                    is LoginSyncEvent.SyncCompleted -> {
                        _events.emit(LoginEvent.NavigateToMain)
                    }
                    is LoginSyncEvent.SyncFailed -> {
                        _events.emit(LoginEvent.ShowError(event.messageResId))
                    }
                    is LoginSyncEvent.SyncCancelled -> {
                        _events.emit(LoginEvent.ShowError(event.messageResId))
                    }
                }
            }
        }
    }

    private fun observeSyncState() {
        viewModelScope.launch {
            // Maps each sync status to screen state. This collection runs for the ViewModel's
            // lifetime.
            accountManager.state.collect { syncState ->
                when (syncState.status) {
                    is LoginSyncStatus.Requesting -> {
                        _uiState.update { it.copy(isRequesting = true) }
                    }
                    is LoginSyncStatus.Polling -> {
                        _uiState.update {
                            // Polling means a code has been issued, so the waiting screen is shown
                            // with that code.
                            it.copy(
                                screenState = LoginScreenState.LoginInitiated,
                                isRequesting = false,
                                syncCode = syncState.syncCode
                            )
                        }
                    }
                    is LoginSyncStatus.Idle -> {
                        _uiState.update { it.copy(isRequesting = false) }
                    }
                    is LoginSyncStatus.UserDataUpdating -> {
                        _uiState.update { it.copy(isRequesting = false) }
                        // The modal is hidden again when Success arrives.
                        _events.emit(LoginEvent.ShowLoadingModal)
                    }
                    is LoginSyncStatus.Success -> {
                        _events.emit(LoginEvent.HideLoadingModal)
                        // The user-data service is notified only in PROFILE mode; other modes just
                        // hide the modal.
                        if (loginMode == LoginMode.PROFILE) {
                            BaseApplicationContext.app.userDataEventService.onAdded()
                        }
                    }
                    is LoginSyncStatus.UserNotFound -> {
                        _uiState.update {
                            it.copy(
                                screenState = LoginScreenState.EmailNotFound,
                                isRequesting = false
                            )
                        }
                    }
                    is LoginSyncStatus.Error -> {
                        // Error and Cancelled both return to email input; only Error is also
                        // reported to analytics.
                        analyticsInteractor.sendLoginError()
                        _uiState.update {
                            it.copy(
                                screenState = LoginScreenState.EmailInput,
                                isRequesting = false
                            )
                        }
                    }
                    is LoginSyncStatus.Cancelled -> {
                        _uiState.update {
                            it.copy(
                                screenState = LoginScreenState.EmailInput,
                                isRequesting = false
                            )
                        }
                    }
                }
            }
        }
    }

    fun setInitialDataFromFragment(
        loginMode: LoginMode,
        email: String?,
        shouldAutoLogin: Boolean,
        loginManual: Boolean
    ) {
        // Order matters. The mode and flag are set first, the email is set so canProceed is ready
        // for an auto submit, and setInitialState runs last, so its screen and email changes win.
        // With loginManual true, it ends on an empty EmailInput.
        this.loginMode = loginMode
        this.loginManual = loginManual
        email?.let { setInitialEmail(it) }
        if (shouldAutoLogin) {
            submitLogin()
        }
        setInitialState()
    }

    private fun setInitialEmail(email: String) {
        // An empty email leaves the current state untouched.
        if (email.isEmpty()) return

        val validationResult = interactor.validateEmail(email)
        // Unlike updateEmail, this shows the validation error right away and leaves isEmailValid
        // as it was.
        _uiState.update {
            it.copy(
                email = email,
                validationError = getValidationError(validationResult),
                canProceed = validationResult == FieldStatus.FIELD_VALID
            )
        }
    }

    private fun setInitialState() {
        analyticsInteractor.sendShow()

        // Checked in priority order: a pending approve code, then resuming an existing polling
        // session unless the login is manual, then a manual reset. If none match, the state is
        // left as it is.
        when {
            accountManager.approveCode != null -> {
                // The property is read again inside let so the approval uses a non-null code.
                accountManager.approveCode?.let { code ->
                    viewModelScope.launch {
                        _events.emit(LoginEvent.ShowLoadingModal)
                    }
                    accountManager.approveLogin(code)
                }
            }
            // Resumes a login already in progress by restoring its email from the manager and
            // allowing submit.
            accountManager.state.value.status == LoginSyncStatus.Polling && !loginManual -> {
                _uiState.update {
                    it.copy(
                        screenState = LoginScreenState.LoginInitiated,
                        email = accountManager.state.value.email,
                        canProceed = true
                    )
                }
            }
            loginManual -> {
                // The flag is used up here so the reset happens only once.
                loginManual = false
                _uiState.update {
                    it.copy(
                        screenState = LoginScreenState.EmailInput,
                        email = "",
                        canProceed = false
                    )
                }
            }
        }
    }

    private fun completeOnboarding() {
        // Removes the scheduled onboarding push and saves the completion flag in preferences.
        LocalNotificationsReceiver.removeOnboardingPush()
        BaseApplicationContext.preferences.setSaveBooleanField("ONBOARDING_COMPLETED", true)
    }

    private fun getValidationError(validationResult: FieldStatus): Int? {
        // Used as an expression, this when must cover every FieldStatus value. A valid field maps
        // to no error.
        return when (validationResult) {
            FieldStatus.FIELD_VALID -> null
            FieldStatus.FIELD_INVALID -> R.string.create_or_login_error_invalid
            FieldStatus.FIELD_EMPTY -> R.string.create_or_login_error_empty
        }
    }
}
