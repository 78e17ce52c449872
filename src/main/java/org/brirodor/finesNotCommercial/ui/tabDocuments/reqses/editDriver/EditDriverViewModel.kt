/*
 * Backs a screen for editing or deleting one stored driver record. It keeps a single
 * EditDriverState in a StateFlow that is replaced through copy, and exposes one-shot UI events as
 * a list inside that state. The UI sends input through handleAction and removes handled events
 * with consumeEvents. fetchData has to load the driver before a save or a delete alert, because
 * both read the driver with !!. Failures in the save and delete coroutines reach exception
 * handlers, which turn error codes into error events; a "not found" code falls back to deleting
 * the record only locally.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editDriver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.domain.useCase.DeleteReqsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.domain.useCase.GetReqsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.GetUserUseCase
import org.brirodor.finesNotCommercial.domain.useCase.HasReqsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.SaveDriverUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateLicenseUseCase
import org.brirodor.finesNotCommercial.extention.clearName
import org.brirodor.finesNotCommercial.extention.latinToCyrillic
import org.brirodor.finesNotCommercial.utils.Constants

class EditDriverViewModel(
    private val analyticsService: AnalyticsService,
    private val getReqsUseCase: GetReqsUseCase,
    private val hasReqsUseCase: HasReqsUseCase,
    private val deleteReqsUseCase: DeleteReqsUseCase,
    private val saveDriverUseCase: SaveDriverUseCase,
    private val validateLicenseUseCase: ValidateLicenseUseCase,
    private val getUserUseCase: GetUserUseCase,
) : ViewModel() {

    companion object {
        /**
         * Pause in milliseconds (one second) after a successful save, before the saved driver and
         * the navigation events are published.
         */
        private const val SAVE_DELAY = 1_000L
    }

    /**
     * Every change goes through update with copy, so coroutines that write at the same time apply
     * their changes atomically instead of overwriting each other.
     */
    private val _mutableState = MutableStateFlow(EditDriverState())
    val state: StateFlow<EditDriverState> = _mutableState.asStateFlow()

    /**
     * Runs once per ViewModel instance, so these two analytics events are sent once each time the
     * screen is created.
     */
    init {
        analyticsService.send("user", "documents", "open_driver")
        analyticsService.send("mydocuments", "driver_open")
    }

    fun handleAction(action: EditDriverState.Action) {
        when (action) {
            EditDriverState.Action.OnClickSave -> saveDriver()
            EditDriverState.Action.OnClickDelete -> showDeleteAlert()
            EditDriverState.Action.OnClickBack -> goBack()
            is EditDriverState.Action.OnChangedName -> _mutableState.update { it.copy(name = action.name) }
            EditDriverState.Action.OnConfirmDeleting -> deleteDriver()
            is EditDriverState.Action.OnChangedLicense -> _mutableState.update {
                it.copy(
                    license = action.license,
                    fieldsError = it.fieldsError - EditDriverState.FieldError.LicenseIncorrectError - EditDriverState.FieldError.LicenseEmptyError,
                )
            }
        }
    }

    /**
     * A null id or a missing record emits MoveBack. isLoading is set to false only when the driver
     * is found.
     */
    fun fetchData(driverId: String?) {
        if (driverId == null) {
            goBack()
        } else {
            viewModelScope.launch {
                val driver = getReqsUseCase(driverId)
                if (driver == null) {
                    goBack()
                } else {
                    _mutableState.update {
                        it.copy(
                            driver = driver,
                            license = driver.driverLicense ?: "",
                            name = driver.clearName,
                            isLoading = false,
                        )
                    }
                }
            }
        }
    }

    /**
     * Subtracting a set removes every occurrence of each consumed event. For example, [MoveBack,
     * ShowDriverSaved, MoveBack] minus [MoveBack] leaves [ShowDriverSaved].
     */
    fun consumeEvents(events: List<EditDriverState.Event>) {
        _mutableState.update { it.copy(events = it.events - events.toSet()) }
    }

    /**
     * onlyFromLocal is passed straight to the use case. Any exception is sent to handleDeleteError
     * through a new Main coroutine, because the handler itself is not a suspending context.
     */
    private fun deleteDriver(onlyFromLocal: Boolean = false) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            viewModelScope.launch(Dispatchers.Main) { handleDeleteError(throwable) }
        }
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            _mutableState.update { it.copy(isDeleting = true) }
            // This is null when no driver has been loaded, and it is passed on unchanged.
            val reqsId = state.value.driver?.reqsId
            deleteReqsUseCase(reqsId, onlyFromLocal)
            analyticsService.send("mydocuments", "driver_deleted")
            val hasReqs = hasReqsUseCase()
            val user = getUserUseCase()
            // A user counts as signed in only when both the access token and the email are
            // non-blank.
            val hasUser = user.access_token.isNullOrBlank().not() && user.email.isNullOrBlank().not()
            // For example, deleting the last driver while signed out gives MoveToOnboarding; if
            // any record remains or a user is signed in, the result is MoveBack.
            val moveState = if (hasReqs || hasUser) EditDriverState.Event.MoveBack else EditDriverState.Event.MoveToOnboarding
            _mutableState.update {
                it.copy(
                    isDeleting = false,
                    events = it.events +
                        EditDriverState.Event.ShowDriverDeleted +
                        moveState,
                )
            }
        }
    }

    /**
     * The steps run in order: an unchanged form exits early, then the license is validated, then
     * the record is saved, then the code waits and publishes the result.
     */
    private fun saveDriver() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            viewModelScope.launch(Dispatchers.Main) { handleSaveError(throwable) }
        }
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            // Only name and license of this copy are read. They hold the values stored on the
            // loaded driver, or "" if none is loaded.
            val oldDriver = _mutableState.value.copy(
                name = _mutableState.value.driver?.clearName ?: "",
                license = _mutableState.value.driver?.driverLicense ?: "",
            )
            // The typed license has its spaces removed and is converted with latinToCyrillic
            // before the comparison, but the name is compared as typed. A match navigates back
            // without validating or saving.
            if (oldDriver.name == _mutableState.value.name && oldDriver.license == _mutableState.value.license.replace(" ", "").latinToCyrillic()) {
                _mutableState.update { it.copy(events = it.events + EditDriverState.Event.MoveBack) }
                return@launch
            }
            val errors = mutableListOf<EditDriverState.FieldError>()
            // Validation gets the raw typed license, not the normalized form used in the
            // comparison above.
            when (validateLicenseUseCase(state.value.license)) {
                FieldStatus.FIELD_EMPTY -> errors.add(EditDriverState.FieldError.LicenseEmptyError)
                FieldStatus.FIELD_INVALID -> errors.add(EditDriverState.FieldError.LicenseIncorrectError)
                FieldStatus.FIELD_VALID -> { /* no op */
                }
            }

            // The new list replaces fieldsError completely, and the save stops before isSaving is
            // set.
            if (errors.isNotEmpty()) {
                _mutableState.update {
                    it.copy(
                        fieldsError = errors,
                    )
                }
                return@launch
            }

            // isSaving stays true until the success update below or until handleSaveError resets
            // it.
            _mutableState.update { it.copy(isSaving = true) }
            // The id is captured before saving so that it can be compared with the id of the
            // returned record.
            val savedDriverId = state.value.driver?.reqsId
            // Throws if fetchData never stored a driver. The typed values are passed as entered.
            val newDriver = saveDriverUseCase(state.value.driver!!, state.value.license, state.value.name)
            delay(SAVE_DELAY)
            _mutableState.update {
                it.copy(
                    driver = newDriver,
                    isSaving = false,
                    events = it.events +
                        EditDriverState.Event.MoveBack +
                        EditDriverState.Event.ShowDriverSaved,
                )
            }
            // A different reqsId means the save produced a new record, which is logged as a delete
            // followed by an add; an unchanged id sends nothing.
            sendDriverSavedAnalytics(isAddedNewReqs = savedDriverId != newDriver.reqsId)
        }
    }

    /**
     * Needs a loaded driver. The alert's confirmation comes back as OnConfirmDeleting, which
     * starts deleteDriver.
     */
    private fun showDeleteAlert() {
        _mutableState.update {
            it.copy(
                events = it.events + EditDriverState.Event.ShowDeleteAlert(state.value.driver!!),
            )
        }
    }

    private fun goBack() {
        _mutableState.update { it.copy(events = it.events + EditDriverState.Event.MoveBack) }
    }

    private fun sendDriverSavedAnalytics(isAddedNewReqs: Boolean) {
        if (isAddedNewReqs) {
            analyticsService.send("mydocuments", "driver_deleted")
            analyticsService.send("mydocuments", "driver_added")
        }
    }

    /**
     * Uses the server error code for RequestErrorException and the message otherwise; a null
     * becomes "", which falls through to the unknown-error event.
     */
    private fun handleDeleteError(throwable: Throwable) {
        val error = (if (throwable is RequestErrorException) throwable.errorCode else throwable.message) ?: ""
        if (error == Constants.ERROR_CODE_REQS_NOT_FIND) {
            // deleteDriver starts its own coroutine with its own handler, so errors from this
            // local-only retry come back here.
            viewModelScope.launch { deleteDriver(onlyFromLocal = true) }
        } else if (error == "ERROR_DELETE_REQS") {
            _mutableState.update {
                it.copy(
                    isDeleting = false,
                    events = it.events +
                        EditDriverState.Event.ShowErrorDeleteFailed,
                )
            }
        } else {
            _mutableState.update {
                it.copy(
                    isDeleting = false,
                    events = it.events +
                        EditDriverState.Event.ShowErrorDeleteUnknown(error),
                )
            }
        }
    }

    /**
     * Same mapping of codes as handleDeleteError. A record the server no longer has is removed
     * locally, and that path then emits the deleted event and the navigation event.
     */
    private fun handleSaveError(throwable: Throwable) {
        val error = (if (throwable is RequestErrorException) throwable.errorCode else throwable.message) ?: ""
        if (error == Constants.ERROR_CODE_REQS_NOT_FIND) {
            _mutableState.update {
                it.copy(
                    isSaving = false,
                )
            }
            viewModelScope.launch { deleteDriver(onlyFromLocal = true) }
        } else if (error == "ERROR_SAVE_DRIVER") {
            _mutableState.update {
                it.copy(
                    isSaving = false,
                    events = it.events +
                        EditDriverState.Event.ShowErrorSaveFailed,
                )
            }
        } else {
            _mutableState.update {
                it.copy(
                    isSaving = false,
                    events = it.events +
                        EditDriverState.Event.ShowErrorSaveUnknown(error),
                )
            }
        }
    }
}
