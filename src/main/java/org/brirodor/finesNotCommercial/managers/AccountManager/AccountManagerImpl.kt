/*
 * Runs an email login that the server confirms asynchronously. login asks the interactor for a
 * sync code, saves it to preferences and then polls the interactor until the server reports ready,
 * failed or cancelled, or until a 30-minute window passes; the window is measured from the saved
 * start time. Progress is published as a StateFlow of LoginSyncState, and one-off outcomes go out
 * as a SharedFlow of events. All of this work runs on one IO scope. The saved keys let
 * restoreIfNeeded resume polling after a restart, and approveLogin finishes a login with a code
 * instead.
 */
package org.brirodor.finesNotCommercial.managers.AccountManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.UserAlreadyExistsException
import org.brirodor.finesNotCommercial.domain.useCase.UpdateUserDataUseCase
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginMode
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginSyncEvent
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginSyncState
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginSyncStatus
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

internal class AccountManagerImpl(
    private val interactor: LoginSyncInteractor,
    private val updateUserDataUseCaseProvider: () -> UpdateUserDataUseCase
) : AccountManager {

    /**
     * Lazy, so the provider is called only on the first updateUserData call and not when the class
     * is built.
     */
    private val updateUserDataUseCase by lazy { updateUserDataUseCaseProvider() }


    /**
     * Exceptions not caught inside the coroutines launched here are recorded to Crashlytics. This
     * class never cancels the scope itself.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    )

    private val _state = MutableStateFlow(LoginSyncState())
    override val state: StateFlow<LoginSyncState> = _state.asStateFlow()

    /**
     * Set by login, restored from preferences by restoreIfNeeded and reset to null by
     * clearPersistedState.
     */
    override var lastLoginEmail: String? = null

    /**
     * In this class it is only ever reset, by clearPersistedState.
     */
    override var approveCode: String? = null

    /**
     * No replay or buffer is configured, so an event emitted while nobody is collecting is lost,
     * and emit suspends until current collectors take it.
     */
    private val _events = MutableSharedFlow<LoginSyncEvent>()
    override val events: SharedFlow<LoginSyncEvent> = _events.asSharedFlow()

    private var loginMode: LoginMode? = null
    /**
     * Holds the single polling loop. startPolling cancels any earlier job before it starts a new
     * one.
     */
    private var pollingJob: Job? = null

    companion object {
        /**
         * 30 * 60 * 1000 = 1,800,000 ms, compared against the saved start time by
         * isPollingExpired.
         */
        private const val POLLING_TIMEOUT = 30 * 60 * 1000L // 30 minutes
        private const val POLLING_INTERVAL = 4000L // 4 seconds
        private const val LOGIN_MODE = "KEY_LOGIN_MODE"
        private const val KEY_IS_LOGIN_SYNC = "KEY_IS_LOGIN_SYNC"
        private const val KEY_LOGIN_SYNC_CODE = "KEY_LOGIN_SYNC_CODE"
        private const val KEY_LOGIN_SYNC_START_TIME = "KEY_LOGIN_SYNC_START_TIME"
        private const val LAST_LOGIN_EMAIL = "LAST_LOGIN_EMAIL"
    }

    /**
     * Writes the sentinel values that restoreIfNeeded and isPollingExpired read as "no sync": code
     * "-1" and start time "0". It touches neither _state nor pollingJob.
     */
    private fun clearPersistedState() {
        with(BaseApplicationContext.preferences) {
            setSaveStringField(LOGIN_MODE, null)
            setSaveBooleanField(KEY_IS_LOGIN_SYNC, false)
            setSaveStringField(KEY_LOGIN_SYNC_CODE, "-1")
            setSaveStringField(KEY_LOGIN_SYNC_START_TIME, "0")
            removeField(LAST_LOGIN_EMAIL)

            setApproveStart(false)
            setApproveCode(null)

        }
        lastLoginEmail = null
        approveCode = null
    }

    /**
     * cancel does not suspend, so when this runs inside the polling coroutine the lines after it
     * still run. The loop stops at its next return or suspension point.
     */
    private fun finishSync() {
        pollingJob?.cancel()
        pollingJob = null
        loginMode = null
        clearPersistedState()
    }

    /** Publishes [messageResId] as the error state and as a SyncFailed event. */
    private suspend fun reportSyncError(messageResId: Int) {
        _state.update { it.copy(status = LoginSyncStatus.Error(messageResId)) }
        _events.emit(LoginSyncEvent.SyncFailed(messageResId))
    }

    /**
     * A start time of 0 or an unparsable one never expires. For example, a start of 1,000,000
     * expires once the clock passes 2,800,000.
     */
    private fun isPollingExpired(): Boolean {
        val startTime = BaseApplicationContext.preferences
            .getSaveStringField(KEY_LOGIN_SYNC_START_TIME, "0")
            .toLongOrNull() ?: 0L
        return startTime > 0L && System.currentTimeMillis() - startTime > POLLING_TIMEOUT
    }

    /**
     * Reads this.loginMode, so login must set it before this runs. The start time is the moment
     * the login request returned, not when it was sent.
     */
    private fun persistSyncState(syncCode: Long, email: String) {
        with(BaseApplicationContext.preferences) {
            BaseApplicationContext.lastEmail = email
            setSaveStringField(LAST_LOGIN_EMAIL, email)
            setSaveStringField(LOGIN_MODE, loginMode?.stringValue())
            setSaveBooleanField(KEY_IS_LOGIN_SYNC, true)
            setSaveStringField(KEY_LOGIN_SYNC_CODE, syncCode.toString())
            setSaveStringField(KEY_LOGIN_SYNC_START_TIME, System.currentTimeMillis().toString())
        }
    }

    private fun startPolling(syncCode: Long) {
        pollingJob?.cancel()
        pollingJob = scope.launch {
            while (true) {
                // The delay comes first, so the first status check happens 4 seconds after polling
                // starts. delay sits outside the try, so cancelling the job ends the loop here.
                delay(POLLING_INTERVAL)

                // The expiry check runs before every request. It clears the saved keys and
                // publishes Cancelled without calling the server.
                if (isPollingExpired()) {
                    clearPersistedState()
                    _state.update {
                        it.copy(
                            status = LoginSyncStatus.Cancelled(
                                R.string.account_login_cancel
                            )
                        )
                    }
                    _events.emit(LoginSyncEvent.SyncCancelled(R.string.account_login_cancel))
                    break
                }

                try {
                    val result = interactor.checkSyncStatus(syncCode)

                    // status 2: data ready, 3: sync failed, 4: sync cancelled; anything else keeps polling
                    result.onSuccess { status ->
                        when (status) {
                            // The user data is updated before Success is published, so collectors
                            // see UserDataUpdating first and then either Success or Error.
                            2 -> {
                                _state.update { it.copy(status = LoginSyncStatus.UserDataUpdating) }
                                val updateResult = updateUserData()
                                if (updateResult.isFailure) {
                                    reportSyncError(R.string.account_login_error)
                                    finishSync()
                                    return@launch
                                }
                                _state.update { it.copy(status = LoginSyncStatus.Success) }
                                _events.emit(LoginSyncEvent.SyncCompleted)
                                finishSync()
                                return@launch
                            }

                            4 -> {
                                _state.update {
                                    it.copy(
                                        status = LoginSyncStatus.Cancelled(
                                            R.string.account_login_cancel
                                        )
                                    )
                                }
                                _events.emit(LoginSyncEvent.SyncCancelled(R.string.account_login_cancel))
                                finishSync()
                                return@launch
                            }

                            3 -> {
                                reportSyncError(R.string.account_login_error)
                                finishSync()
                                return@launch
                            }
                        }
                    }.onFailure {
                        // There is no return here. The loop ends because finishSync cancels this
                        // job, and the next delay then throws a cancellation.
                        reportSyncError(R.string.account_login_error)
                        finishSync()
                    }
                } catch (e: Exception) {
                    // Exceptions thrown by checkSyncStatus, as opposed to a failed Result, are
                    // ignored and polling continues until the timeout.
                    continue
                }
            }
        }
    }

    /**
     * Only a Polling status blocks a new login. Requesting, Error and the other statuses do not.
     */
    override fun login(email: String, loginMode: LoginMode) {
        if (isActive()) return

        this.loginMode = loginMode
        lastLoginEmail = email
        _state.update { it.copy(status = LoginSyncStatus.Requesting, email = email) }

        scope.launch {
            val result = interactor.login(email)

            result.onSuccess { syncCode ->
                persistSyncState(syncCode, email)
                _state.update { it.copy(status = LoginSyncStatus.Polling, syncCode = syncCode) }
                startPolling(syncCode)
            }.onFailure { throwable ->
                this@AccountManagerImpl.loginMode = null
                // Server code "603" moves the state to UserNotFound without emitting an event.
                // Every other failure becomes Error plus SyncFailed.
                if (throwable is LoginException && throwable.errorCode == "603") {
                    _state.update { it.copy(status = LoginSyncStatus.UserNotFound) }
                } else {
                    reportSyncError(R.string.account_login_error)
                }
            }
        }
    }

    override fun restoreIfNeeded() {
        val prefs = BaseApplicationContext.preferences

        // Restores the mode even when no resumable sync is found below.
        loginMode = LoginMode.fromString(prefs.getSaveStringField(LOGIN_MODE))

        val isSync = prefs.getSaveBooleanField(KEY_IS_LOGIN_SYNC, false)
        val syncCode =
            prefs.getSaveStringField(KEY_LOGIN_SYNC_CODE, "-1").toLongOrNull() ?: -1L
        // This email comes from BaseApplicationContext.lastEmail, which persistSyncState sets. It
        // is not read from the LAST_LOGIN_EMAIL key.
        val userEmail = BaseApplicationContext.lastEmail
        // An empty stored string becomes null.
        lastLoginEmail = prefs.getSaveStringField(LAST_LOGIN_EMAIL).ifEmpty { null }

        if (isSync && syncCode != -1L && userEmail.isNotEmpty()) {
            // The state is set to Polling first because cancelSync returns early unless isActive
            // is true. cancelSync then reads the restored syncCode to cancel on the server without
            // emitting an event.
            if (isPollingExpired()) {
                _state.update {
                    it.copy(
                        status = LoginSyncStatus.Polling,
                        email = userEmail,
                        syncCode = syncCode
                    )
                }
                cancelSync(true)
                return
            }
            _state.update {
                it.copy(
                    status = LoginSyncStatus.Polling,
                    email = userEmail,
                    syncCode = syncCode
                )
            }
            startPolling(syncCode)
        }
    }

    override fun isActive(): Boolean = _state.value.status is LoginSyncStatus.Polling

    override fun currentMode(): LoginMode? = loginMode

    /**
     * lastEmail is set before the request, so it stays set even when the request fails. The Result
     * of updateUserData is not checked, so success is returned once userUpdate returns.
     */
    override suspend fun create(email: String): Result<Boolean> = withContext(Dispatchers.IO) {
        BaseApplicationContext.lastEmail = email
        try {
            Services.shtrafyService.userUpdate(email)
            updateUserData()
            Result.success(true)
        } catch (e: RequestErrorException) {
            // Code "602" is wrapped as UserAlreadyExistsException and not recorded to Crashlytics.
            // Every other error is recorded.
            if (e.errorCode == "602") {
                Result.failure(UserAlreadyExistsException(e))
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
                Result.failure(e)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    override fun approveLogin(code: String) {
        // isActive is not checked first. Replacing Polling with Requesting makes isActive false
        // while the request runs, yet a running polling job keeps going until a user is found.
        _state.update { it.copy(status = LoginSyncStatus.Requesting) }

        scope.launch {
            val result = interactor.approve(code)
            result.onFailure { throwable ->
                loginMode = null
                // Code "903" (an expired approval) also clears the saved sync keys. Other failures
                // leave them in place.
                if (throwable is LoginException && throwable.errorCode == "903") {
                    clearPersistedState()
                    reportSyncError(R.string.approve_expired)

                } else {
                    reportSyncError(R.string.account_login_error)
                }
            }.onSuccess { users ->
                println(users)
                // Approval counts only if at least one returned user carries a non-null
                // authorization.
                val user = users.find { it.authorization != null }

                if (user == null) {
                    // The saved sync keys and any polling job are left in place here, so a
                    // corrected code can be submitted again.
                    reportSyncError(R.string.approve_code_incorrect)
                }else{
                    // Polling is stopped before the update, so polling and approval cannot both
                    // publish a result.
                    finishSync()
                    _state.update {
                        it.copy(status = LoginSyncStatus.UserDataUpdating)
                    }
                    val updateResult = updateUserData()
                    if (updateResult.isFailure) {
                        reportSyncError(R.string.account_login_error)
                    } else {
                        _state.update {
                            it.copy(status = LoginSyncStatus.Success)
                        }
                        _events.emit(LoginSyncEvent.SyncCompleted)
                    }
                }
            }
        }
    }

    override fun cancelSync(isSilent: Boolean) {
        if (!isActive()) return

        // The code is read before the state is reset, because the server-side cancel runs later in
        // the coroutine.
        val code = _state.value.syncCode
        pollingJob?.cancel()
        pollingJob = null
        loginMode = null
        clearPersistedState()
        _state.update { it.copy(status = LoginSyncStatus.Idle) }

        scope.launch {
            // -1 is the "no code" sentinel, so the server is not called for it.
            if (code != -1L) {
                interactor.cancelSync(code)
            }
            // isSilent suppresses only the event. The state still drops to Idle and the server
            // cancel still runs.
            if (!isSilent) {
                _events.emit(
                    LoginSyncEvent.SyncCancelled(R.string.account_login_cancel)
                )
            }
        }
    }

    /**
     * Only UserNotFound and Error go back to Idle. Cancelled and Success stay visible.
     */
    override fun clearFailedStates() {
        if (_state.value.status == LoginSyncStatus.UserNotFound || _state.value.status is LoginSyncStatus.Error) {
            _state.update { it.copy(status = LoginSyncStatus.Idle) }
        }
    }

    override suspend fun updateUserData(): Result<Unit> = updateUserDataUseCase()
}
