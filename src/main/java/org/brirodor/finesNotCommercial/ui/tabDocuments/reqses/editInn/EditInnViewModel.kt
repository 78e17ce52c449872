/*
 * Drives a screen that edits or deletes one stored INN record. It loads the record by id, mirrors
 * user edits into an immutable state exposed as a StateFlow, and turns save and delete clicks into
 * coroutines whose outcomes become one-shot events. fetchData must have loaded taxReqs before the
 * delete alert or a save reaches their !! dereferences. Events pile up in the state until the UI
 * hands them back through consumeEvents. Failures from save and delete go through
 * CoroutineExceptionHandlers, which clear the busy flag and turn the error code into a field error
 * or an event.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editInn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.domain.useCase.DeleteInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.domain.useCase.GetTaxUseCase
import org.brirodor.finesNotCommercial.domain.useCase.SaveInnUseCase
import org.brirodor.finesNotCommercial.domain.useCase.ValidateInnUseCase
import org.brirodor.finesNotCommercial.extention.latinToCyrillic
import org.brirodor.finesNotCommercial.utils.Constants

class EditInnViewModel(
    private val analyticsService: AnalyticsService,
    private val preferences: ApplicationPreferences,
    private val getTax: GetTaxUseCase,
    private val deleteInn: DeleteInnUseCase,
    private val saveInn: SaveInnUseCase,
    private val validateInn: ValidateInnUseCase,
) : ViewModel() {

    /**
     * Every change goes through updateAndGet, whose compare-and-set loop keeps updates from
     * separate coroutines from overwriting each other.
     */
    private val _mutableState = MutableStateFlow(EditInnState())
    val state = _mutableState.asStateFlow()

    /**
     * Runs once per ViewModel instance, so these opening analytics fire once per screen instance
     * and not on each recomposition.
     */
    init {
        analyticsService.send("user", "documents", "open_inn")
        analyticsService.send("mydocuments", "inn_open")
    }

    /**
     * Removes every queued event that equals one passed in, so the UI should pass back exactly the
     * events it has already acted on.
     */
    fun consumeEvents(events: List<EditInnState.Event>) {
        _mutableState.updateAndGet {
            it.copy(
                events = it.events - events.toSet()
            )
        }
    }

    /**
     * A null id or an unknown record queues MoveBack instead of showing an empty form, and
     * isLoading is cleared only when a record is found.
     */
    fun fetchData(taxId: String?) {
        if (taxId == null) {
            goBack()
            return
        }
        viewModelScope.launch {
            val tax = getTax(taxId)
            if (tax == null) {
                goBack()
                return@launch
            }
            // The custom name is looked up by tax number, so a record whose number is null gets an
            // empty inn and a name looked up with null.
            _mutableState.updateAndGet { state ->
                state.copy(
                    taxReqs = tax,
                    inn = tax.number ?: "",
                    name = preferences.getInnName(tax.number),
                    isLoading = false,
                )
            }
        }
    }

    /**
     * Editing the INN clears all three INN errors so stale messages disappear while typing, and
     * editing the name clears none of them.
     */
    fun handleAction(action: EditInnState.Action) {
        when (action) {
            EditInnState.Action.OnClickDelete -> showDeleteAlert()
            EditInnState.Action.OnClickSave -> saveInn()
            is EditInnState.Action.OnChangedInn -> _mutableState.updateAndGet { state ->
                state.copy(
                    inn = action.inn,
                    fieldsError = state.fieldsError
                        .minus(EditInnState.FieldError.InnEmptyError)
                        .minus(EditInnState.FieldError.InnIncorrectError)
                        .minus(EditInnState.FieldError.InnIncorrectFormatError)
                )
            }

            is EditInnState.Action.OnChangedName -> _mutableState.updateAndGet { state ->
                state.copy(
                    name = action.name
                )
            }

            EditInnState.Action.OnClickBack -> goBack()
            EditInnState.Action.OnConfirmDeleting -> deleteTax()
        }
    }

    /**
     * The alert carries the loaded record so the dialog can refer to it, and this throws if
     * fetchData has not set taxReqs.
     */
    private fun showDeleteAlert() {
        _mutableState.updateAndGet {
            val tax = state.value.taxReqs!!
            it.copy(
                events = it.events.plus(EditInnState.Event.ShowDeleteAlert(tax))
            )
        }
    }

    private fun goBack() {
        _mutableState.updateAndGet {
            it.copy(
                events = it.events.plus(EditInnState.Event.MoveBack)
            )
        }
    }

    private fun saveInn() {
        // The handler launches a new coroutine on Main because the failing coroutine has already
        // ended when it runs.
        val handler = CoroutineExceptionHandler { _, exception ->
            viewModelScope.launch(Dispatchers.Main) {
                handleSaveError(exception)
            }
        }
        viewModelScope.launch(handler + Dispatchers.Main) {
            val initialState = _mutableState.value
            val taxNumber = initialState.taxReqs?.number
            val initialCustomName = preferences.getInnName(taxNumber)
            val initialNumber = initialState.taxReqs?.number ?: ""
            // Compares the stored name and number with the typed INN after removing spaces and
            // applying latinToCyrillic. For example, stored "770712345678" and typed "7707 1234
            // 5678" with the same name counts as unchanged, so the screen just goes back without
            // saving.
            if (initialCustomName == initialState.name && initialNumber == (
                    initialState.inn.replace(
                        " ",
                        ""
                    )
                ).latinToCyrillic()
            ) {
                _mutableState.updateAndGet { state ->
                    state.copy(
                        events = state.events.plus(EditInnState.Event.MoveBack)
                    )
                }
                return@launch
            } else {
                val errorFieldList = mutableListOf<EditInnState.FieldError>()
                // Validation receives the raw typed INN, spaces included, not the normalized form
                // compared above.
                when (validateInn(state.value.inn)) {
                    FieldStatus.FIELD_EMPTY -> errorFieldList.add(EditInnState.FieldError.InnEmptyError)
                    FieldStatus.FIELD_INVALID -> errorFieldList.add(EditInnState.FieldError.InnIncorrectFormatError)
                    FieldStatus.FIELD_VALID -> Unit
                }
                if (errorFieldList.isNotEmpty()) {
                    // The new error list replaces any previous field errors rather than adding to
                    // them.
                    _mutableState.updateAndGet { state ->
                        state.copy(
                            fieldsError = errorFieldList
                        )
                    }
                    return@launch
                } else {
                    _mutableState.updateAndGet {
                        it.copy(isSaving = true)
                    }
                }
            }
            // Keeps the previous reqs id so the comparison after saving can tell whether a new
            // record was created.
            val oldTaxReqs = state.value.taxReqs?.taxReqs
            val taxReqs = state.value.taxReqs!!
            val tax = saveInn(taxReqs, state.value.inn, state.value.name)
            // Waits SAVE_DELAY after saveInn returns, so isSaving stays true for at least that
            // long before the screen leaves.
            delay(SAVE_DELAY)
            // MoveBack is queued ahead of ShowInnSaved.
            _mutableState.updateAndGet { state ->
                state.copy(
                    taxReqs = tax,
                    isSaving = false,
                    events = state.events.plus(EditInnState.Event.MoveBack).plus(EditInnState.Event.ShowInnSaved)
                )
            }
            // A changed reqs id means the previous INN was replaced by a new one
            sendInnSavedAnalytics(oldTaxReqs != tax.taxReqs)
        }
    }

    /**
     * Sends nothing when the reqs id is unchanged. A changed id is reported as a deletion followed
     * by an addition.
     */
    private fun sendInnSavedAnalytics(isAddedNewReqs: Boolean) {
        if (isAddedNewReqs) {
            analyticsService.send("mydocuments", "inn_deleted")
            analyticsService.send("mydocuments", "inn_added")
        }
    }

    private fun deleteTax() {
        val handler = CoroutineExceptionHandler { _, exception ->
            viewModelScope.launch(Dispatchers.Main) {
                handleDeleteError(exception)
            }
        }
        viewModelScope.launch(handler + Dispatchers.Main) {
            _mutableState.updateAndGet { state ->
                state.copy(
                    isDeleting = true
                )
            }

            // This is the reqs id, not the INN number, and it is null if no record was loaded.
            val number = state.value.taxReqs?.taxReqs

            deleteInn(number)

            analyticsService.send("user", "documents", "delete_inn")
            analyticsService.send("mydocuments", "inn_deleted")

            // Here ShowInnDeleted comes before MoveBack, the reverse of the order used after
            // saving.
            _mutableState.updateAndGet { state ->
                state.copy(
                    isDeleting = false,
                    events = state.events.plus(EditInnState.Event.ShowInnDeleted)
                        .plus(EditInnState.Event.MoveBack)
                )
            }
        }
    }

    private fun handleDeleteError(throwable: Throwable) {
        // Uses the server error code for RequestErrorException and the exception message
        // otherwise, falling back to an empty string when neither exists.
        val error = (if (throwable is RequestErrorException) throwable.errorCode else throwable.message) ?: ""
        _mutableState.updateAndGet { state ->
            state.copy(
                isDeleting = false,
                events = state.events.plus(EditInnState.Event.ShowErrorDeleteUnknown(error))
            )
        }
    }

    private fun handleSaveError(throwable: Throwable) {
        val error = (if (throwable is RequestErrorException) throwable.errorCode else throwable.message) ?: ""
        // Only the invalid-arguments code becomes an inline INN field error. ERROR_CREATE_INN and
        // every other code produce the same ShowErrorSaveUnknown event carrying the code.
        if (error == Constants.ERROR_CODE_INVALID_ARGUMENTS) {
            val fieldsError = listOf(EditInnState.FieldError.InnIncorrectError)
            _mutableState.updateAndGet { state ->
                state.copy(
                    isSaving = false,
                    fieldsError = fieldsError
                )
            }
        } else if (error == "ERROR_CREATE_INN") {
            _mutableState.updateAndGet { state ->
                state.copy(
                    isSaving = false,
                    events = state.events.plus(EditInnState.Event.ShowErrorSaveUnknown(error))
                )
            }
        } else {
            _mutableState.updateAndGet { state ->
                state.copy(
                    isSaving = false,
                    events = state.events.plus(EditInnState.Event.ShowErrorSaveUnknown(error))
                )
            }
        }
    }

    companion object {
        /**
         * Length of the pause after a save, in milliseconds.
         */
        private const val SAVE_DELAY = 1000L
    }
}
