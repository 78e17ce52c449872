/*
 * Backs the screen for viewing, editing and deleting one saved car record. fetchData loads the
 * record on the IO dispatcher and fills an immutable EditAutoState, including which STS warning to
 * show. UI input arrives through handleAction, which either edits fields in the state or starts
 * the save, delete, back or appeal flows. Every outcome the screen must react to, such as
 * navigating back or showing an alert, is appended to the state's events list, and the UI must
 * call consumeEvents after handling them so they are not replayed. Save and delete failures are
 * routed by error code into handleSaveError or handleDeleteError, and a not-found code falls back
 * to a local-only delete.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.reqs.ImportStatus
import org.brirodor.finesNotCommercial.data.network.APIService
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.domain.useCase.CheckStsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.DeleteReqsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.domain.useCase.GetReqsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.GetUserUseCase
import org.brirodor.finesNotCommercial.domain.useCase.HasReqsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.SaveAutoUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateAutoNumberUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases.ValidateLicenseUseCase
import org.brirodor.finesNotCommercial.extention.clearName
import org.brirodor.finesNotCommercial.extention.stsStatus
import org.brirodor.finesNotCommercial.extention.stsStatusString
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoState.Action
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoState.StsError
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants

/**
 * Use-case calls run on ioDispatcher. saveAuto starts on the injected mainDispatcher, while
 * deleteAuto and both error handlers use Dispatchers.Main directly.
 */
@StabilityInferred(parameters = 0)
class EditAutoViewModel(
    private var service: APIService,
    private val analyticsService: AnalyticsService,
    private val getUserUseCase: GetUserUseCase,
    private val getReqsUseCase: GetReqsUseCase,
    private val hasReqsUseCase: HasReqsUseCase,
    private val deleteReqsUseCase: DeleteReqsUseCase,
    private val saveAutoUseCase: SaveAutoUseCase,
    private val checkStsUseCase: CheckStsUseCase,
    private val validateAutoNumberUseCase: ValidateAutoNumberUseCase,
    private val validateLicenseUseCase: ValidateLicenseUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Every change goes through update, so state writes from different coroutines are applied as
     * atomic copy-based edits and do not overwrite each other.
     */
    private val _mutableState = MutableStateFlow(EditAutoState())
    private val state = _mutableState.asStateFlow()

    private val hasChanges = MutableStateFlow(false)

    init {
        // Sent once per ViewModel instance, before any data is loaded.
        analyticsService.send("user", "documents", "open_car")
    }

    fun getState(): StateFlow<EditAutoState> = state

    /**
     * A null id cannot be loaded, so only a MoveBack event is queued and the loading state is left
     * as it was.
     */
    fun fetchData(autoId: String?) {
        if (autoId == null) {
            goBack()
            return
        }

        viewModelScope.launch {
            val auto = withContext(ioDispatcher) {
                getReqsUseCase(autoId)
            }

            // A missing record also queues MoveBack, and isLoading stays as it was.
            if (auto == null) {
                goBack()
                return@launch
            }

            val imported = auto.imported
            // Any status other than IMPORTED or CONFIRMED is reported as "valid". "IMPORTED" is
            // sent as "imported", and "CONFIRMED" as "confirmed".
            val status = if (imported != "IMPORTED" && imported != "CONFIRMED") "valid" else auto.imported?.lowercase()
            analyticsService.send("mydocuments", "auto_open", status)

            // The number field joins autoNumber and region with a space, so "A123BC" and "77" show
            // as "A123BC 77". A null registrationFull becomes an empty license field.
            _mutableState.update {
                it.copy(
                    auto = auto,
                    number = "${auto.autoNumber} ${auto.region}",
                    license = auto.registrationFull ?: "",
                    name = auto.clearName,
                    isLoading = false,
                    needShowStsError = true,
                    stsError = when {
                        // The first matching branch wins. IMPORTED outranks everything else.
                        // CONFIRMED yields an error only when there is no expiry date. An expiry
                        // date produces an expired error only when isSavedExpiredAuto is false;
                        // otherwise the result falls through to NoneError.
                        auto.imported == ImportStatus.IMPORTED.type -> StsError.ImportError
                        auto.imported == ImportStatus.CONFIRMED.type && auto.expiredDate == null -> StsError.ConfirmedError
                        auto.isNotFoundError -> StsError.NotFoundError
                        auto.expiredDate != null && !isSavedExpiredAuto(auto) -> run {
                            // In this branch expiredDate is non-null, so -1 selects
                            // ExpiredWithoutDateError and any other value is carried unchanged
                            // into ExpiredError.
                            if (auto.expiredDate == null || auto.expiredDate != -1L) {
                                StsError.ExpiredError(auto.expiredDate ?: 0L)
                            } else {
                                StsError.ExpiredWithoutDateError
                            }
                        }
                        else -> StsError.NoneError
                    }
                )
            }
        }
    }

    /**
     * Field edits only rewrite state. Changing the number or license also drops that field's own
     * errors, so a stale validation message disappears as soon as the user types. A name change
     * leaves errors untouched.
     */
    fun handleAction(action: Action) {
        when (action) {
            is Action.OnChangedName -> {
                _mutableState.update { it.copy(name = action.name) }
            }
            is Action.OnChangedNumber -> {
                _mutableState.update {
                    it.copy(
                        number = action.number,
                        fieldsError = it.fieldsError
                            .minus(EditAutoState.FieldError.NumberIncorrectError)
                            .minus(EditAutoState.FieldError.NumberEmptyError)
                    )
                }
            }
            is Action.OnChangedLicense -> {
                // This is true only when the typed license, with spaces removed, equals the stored
                // registrationFull. For example, stored "1234567890" and typed "12 34 567890"
                // gives true. The STS error therefore stays visible only while the license matches
                // the saved one, and it is false when no record is loaded.
                val isChanged = state.value.auto?.registrationFull?.equals(
                    action.license.replace(" ", "")
                ) == true
                _mutableState.update {
                    it.copy(
                        license = action.license,
                        needShowStsError = isChanged,
                        fieldsError = it.fieldsError
                            .minus(EditAutoState.FieldError.LicenseIncorrectError)
                            .minus(EditAutoState.FieldError.LicenseEmptyError)
                    )
                }
            }
            Action.OnClickDelete -> showDeleteAlert()
            Action.OnClickSave -> saveAuto()
            Action.OnClickBack -> goBack()
            Action.OnClickAppeal -> appealStsError()
            Action.OnConfirmDeleting -> deleteAuto()
        }
    }

    /**
     * Removes every occurrence of each handled event. Events added after the UI read the list are
     * kept, because the removal runs inside update on the current value.
     */
    fun consumeEvents(events: List<EditAutoState.Event>) {
        _mutableState.update { it.copy(events = it.events - events.toSet()) }
    }

    private fun goBack() {
        // Navigation is expressed as an event rather than a direct call, so the screen performs it
        // when it collects the state.
        _mutableState.update { it.copy(events = it.events + EditAutoState.Event.MoveBack) }
    }

    /**
     * The support event carries the stored registrationFull and the user's uid. Either value
     * becomes an empty string when it is null.
     */
    private fun appealStsError() {
        analyticsService.send("mydocuments", "support")

        viewModelScope.launch {
            val user = withContext(ioDispatcher) {
                getUserUseCase()
            }
            _mutableState.update {
                it.copy(
                    events = it.events + EditAutoState.Event.AppealStsError(
                        state.value.auto?.registrationFull ?: "",
                        user.uid ?: ""
                    )
                )
            }
        }
    }

    /**
     * With onlyFromLocal set to true, the flag is passed to deleteReqsUseCase; the error handlers
     * use this path after a not-found code. Any exception skips the analytics and events below and
     * reaches handleDeleteError on the main thread.
     */
    private fun deleteAuto(onlyFromLocal: Boolean = false) {
        viewModelScope.launch(
            // Errors are reported back on the main thread
            CoroutineExceptionHandler { _, throwable ->
                viewModelScope.launch(Dispatchers.Main) { handleDeleteError(throwable) }
            } + Dispatchers.Main
        ) {
            // The record is read before switching threads, so the same snapshot feeds both the
            // delete call and the analytics.
            val auto = getState().value.auto
            withContext(ioDispatcher) {
                deleteReqsUseCase(auto?.reqsId, onlyFromLocal)
            }

            // MoveBack is appended before ShowAutoDeleted, so the UI sees both events in that
            // order in a single state emission.
            withContext(Dispatchers.Main) {
                sendDeletedAnalytics(auto)
                _mutableState.update {
                    it.copy(
                        events = it.events +
                                EditAutoState.Event.MoveBack +
                                EditAutoState.Event.ShowAutoDeleted
                    )
                }
            }
        }
    }

    @SuppressLint("VisibleForTests")
    private fun testRequest() {
        viewModelScope.launch(ioDispatcher) {
            val token = BaseApplicationContext.userData.access_token
            service.repalceReqsAuto(
                token = token,
                reqsId = "49528775",
                number = "A111AA",
                region = "21",
                name = "",
                sts = "34634523443243"
            )
        }
    }

    private fun saveAuto() {
        // This captures the fields as they were at click time. Edits made while the save is
        // running do not affect this save.
        val state = getState().value
        viewModelScope.launch(
            // Errors are reported back on the main thread
            CoroutineExceptionHandler { _, throwable ->
                viewModelScope.launch(Dispatchers.Main) { handleSaveError(throwable) }
            } + mainDispatcher
        ) {
            // Both fields are validated before anything is written. Only FIELD_VALID counts as
            // valid; every other status blocks the save.
            val isValidNumber = validateAutoNumberUseCase(state.number) == FieldStatus.FIELD_VALID
            val isValidLicense = validateLicenseUseCase(state.license) == FieldStatus.FIELD_VALID
            if (!isValidNumber || !isValidLicense) {
                // This replaces fieldsError completely instead of merging into it, license error
                // first. An invalid number with a valid license gives just [NumberIncorrectError],
                // and any earlier empty-field errors are dropped.
                _mutableState.update {
                    it.copy(
                        fieldsError = listOf(
                            if (isValidLicense) null else EditAutoState.FieldError.LicenseIncorrectError,
                            if (isValidNumber) null else EditAutoState.FieldError.NumberIncorrectError
                        ).filterNotNull()
                    )
                }
                return@launch
            }

            val success = withContext(ioDispatcher) {
                saveAutoUseCase.saveAuto(
                    user = getUserUseCase(),
                    auto = state.auto,
                    autoId = state.number,
                    notification = BaseApplicationContext.preferences.autoReminder,
                    license = state.license,
                    newName = state.name
                )
            }

            // success is a nullable pair. A null result counts as "no new record added", with the
            // old status "valid".
            val isAddedNewReqs = success?.first == true
            val oldReqsStatus = success?.second ?: "valid"
            val alert = if (isAddedNewReqs) {
                EditAutoState.Event.ShowAutoSaved
            }
            else EditAutoState.Event.ShowAutoSaved

            // Analytics and the exit events run together on the main thread, after the IO work has
            // completed.
            withContext(Dispatchers.Main) {
                sendAutoSavedAnalytics(isAddedNewReqs, oldReqsStatus)
                _mutableState.update {
                    it.copy(
                        events = it.events + EditAutoState.Event.MoveBack + alert
                    )
                }
            }
        }
    }

    /**
     * This returns true only when the record has a reqsId, that id is listed in
     * preferences.saveExpiredAuto, and the record's stsStatus is not NotFound. A null reqsId gives
     * false.
     */
    private fun isSavedExpiredAuto(autoReqsData: ReqsData): Boolean {
        val isLocalAuto = autoReqsData.stsStatus == StsStatus.NotFound
        val isSavedExpiredAuto = autoReqsData.reqsId
            ?.takeIf { BaseApplicationContext.preferences.saveExpiredAuto.contains(it) }
            ?.let { !isLocalAuto }
            ?: false

        return isSavedExpiredAuto
    }

    /**
     * When a new record replaced the old one, this sends auto_deleted with the old status and then
     * auto_added. Otherwise nothing is sent.
     */
    private fun sendAutoSavedAnalytics(isAddedNewReqs: Boolean, oldReqsStatus: String) {
        if (isAddedNewReqs) {
            analyticsService.send("mydocuments", "auto_deleted", oldReqsStatus)
            analyticsService.send("mydocuments", "auto_added")
        }
    }

    /**
     * delete_car is always sent. auto_deleted is added only when the record has a non-null
     * stsStatusString.
     */
    private fun sendDeletedAnalytics(data: ReqsData?) {
        analyticsService.send("user", "documents", "delete_car")
        data?.stsStatusString?.let {
            analyticsService.send("mydocuments", "auto_deleted", it)
        }
    }

    /**
     * This must only run after fetchData has loaded a record, because the non-null assertion
     * throws when auto is null.
     */
    private fun showDeleteAlert() {
        _mutableState.update {
            it.copy(
                events = it.events + EditAutoState.Event.ShowDeleteAlert(state.value.auto!!),
            )
        }
    }

    /**
     * The code comes from errorCode for RequestErrorException and from the message otherwise, and
     * becomes an empty string when absent. An empty code reaches the else branch as
     * ShowErrorDeleteUnknown("").
     */
    private fun handleDeleteError(data: Throwable) {
        val code = (if (data is RequestErrorException) data.errorCode else data.message) ?: ""

        when (code) {
            // When the server reports the record as not found, the delete is retried against local
            // storage only.
            Constants.ERROR_CODE_REQS_NOT_FIND -> viewModelScope.launch { deleteAuto(true) }
            "ERROR_DELETE_REQS" -> {
                _mutableState.update {
                    it.copy(
                        isDeleting = false,
                        events = it.events + EditAutoState.Event.ShowErrorDeleteFailed
                    )
                }
            }
            else -> {
                _mutableState.update {
                    it.copy(
                        isDeleting = false,
                        events = it.events + EditAutoState.Event.ShowErrorDeleteUnknown(code)
                    )
                }
            }
        }
    }

    /**
     * Uses the same code extraction as handleDeleteError. Every branch except the fatal-backend
     * one clears isSaving.
     */
    private fun handleSaveError(data: Throwable) {
        val code = (if (data is RequestErrorException) data.errorCode else data.message) ?: ""

        when (code) {
            // A record the server no longer knows is dropped locally. After that, the delete flow
            // queues MoveBack and ShowAutoDeleted.
            Constants.ERROR_CODE_REQS_NOT_FIND -> {
                _mutableState.update { it.copy(isSaving = false) }
                viewModelScope.launch { deleteAuto(true) }
            }
            // For this code the state is left untouched, so isSaving and the events list stay as
            // they were and no error is shown.
            Constants.ERROR_CODE_FATAL_BACKEND_SG2 -> {
                // ignored
            }
            "ERROR_SAVE_AUTO" -> {
                _mutableState.update {
                    it.copy(
                        isSaving = false,
                        events = it.events + EditAutoState.Event.ShowErrorSaveFailed
                    )
                }
            }
            else -> {
                _mutableState.update {
                    it.copy(
                        isSaving = false,
                        events = it.events + EditAutoState.Event.ShowErrorSaveUnknown(code)
                    )
                }
            }
        }
    }

    companion object {
        private const val SAVE_DELAY = 1000L
    }
}
