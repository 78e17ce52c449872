/*
 * Drives the tax list screen: user actions come in through handleAction, screen data is kept in
 * the uiState StateFlow, and one-shot navigation and error signals go out through the events
 * SharedFlow. The init block builds the first state and subscribes to two change sources,
 * TaxSyncManager sync events and the tax requisites load listener. That listener is unregistered
 * again in onCleared. The sync events move tax cells through their states: loading stages, then
 * cleared on success, or Failed or PassportFailed on error. A selectedInn of "0" means no specific
 * INN is selected, and then per-INN sync events apply to the visible cells whatever INN they name.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.domain.exception.ApiException
import org.brirodor.finesNotCommercial.domain.exception.NoInternetConnectionException
import org.brirodor.finesNotCommercial.domain.useCase.AcceptOfertaUseCase
import org.brirodor.finesNotCommercial.managers.TaxManager.TaxSyncManager
import org.brirodor.finesNotCommercial.managers.TaxManager.models.InnSyncEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.domain.TaxListAnalyticInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.domain.TaxListInteractor
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.InnChangeType
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModelState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxListAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxListEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxListState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoMode
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService
import org.brirodor.finesNotCommercial.utils.Helper

class TaxListViewModel(
    private val taxListInteractor: TaxListInteractor,
    private val analyticInteractor: TaxListAnalyticInteractor,
    private val taxSyncManager: TaxSyncManager,
    private val acceptOfertaUseCase: AcceptOfertaUseCase
) : ViewModel() {
    /**
     * Holds the same listener instance that setupObservers registers, so that onCleared can remove
     * exactly that object.
     */
    private var loadListener: EventService.LoadListener<String, Tax>? = null
    /**
     * Set by the first no-internet tax sync failure so that later ones in the same round are not
     * shown again; setToLoadingState clears it when a new sync starts.
     */
    private var shouldIgnoreTaxSyncInternetError = false
    /**
     * Set by a pull-to-refresh and cleared when all tax syncs complete; while it is true,
     * setToLoadingState shows the visible loading indicator.
     */
    private var isManualRefreshTriggered = false

    private val _uiState = MutableStateFlow(TaxListState())
    val uiState: StateFlow<TaxListState> = _uiState.asStateFlow()

    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing collects is
     * dropped, and emit suspends until the active collectors take it.
     */
    private val _events = MutableSharedFlow<TaxListEvent>()
    val events = _events.asSharedFlow()

    /**
     * The initial load runs in its own coroutine, while the load listener is registered
     * synchronously here, so sync or list events may arrive before the initial state is written.
     */
    init {
        setupInitialData()
        setupObservers()
    }

    /**
     * Each action is handled in a new viewModelScope coroutine, so the emitting branches can
     * suspend and the plain state updates run inside that coroutine.
     */
    fun handleAction(action: TaxListAction) {
        viewModelScope.launch {
            when (action) {
                is TaxListAction.TaxOfertaPress -> openOferta(action.index)
                is TaxListAction.TaxInnEdit -> openInnEdit(action.innId)
                is TaxListAction.InnSelect -> handleInnSelect(action.taxReqsId)
                is TaxListAction.TaxListOnStart -> autoSyncTaxesIfNeeded()
                is TaxListAction.InnAddPress -> _events.emit(TaxListEvent.InnAddPressed)
                is TaxListAction.PullToRefresh -> handlePullToRefresh()
                is TaxListAction.TaxRecheck -> recheckTaxes(action.innId)
                is TaxListAction.TaxMoreInfo -> openMoreInfo(action.taxId)
                is TaxListAction.TaxPayPartialPress -> openPayPartialTax(action.taxId)
                is TaxListAction.TaxPayPress -> payTax(action.innId, action.uin)
                is TaxListAction.TaxPayPartialRequest -> payPartialTax(action.innNumber, action.partialSum)
            }
        }
    }

    private fun setupInitialData() {
        viewModelScope.launch {
            val innModels = taxListInteractor.getInnCellModels()
            // When an auto sync is pending and the network is available, the first INN's cells
            // start as Loading(1) and isLoading is true before any sync event arrives. With no INN
            // models, "0" is used as the selected id.
            val willAutoSync = taxSyncManager.shouldAutoSyncInn() &&
                Helper.isNetworkAvailable(BaseApplicationContext.getCurrentContext())
            val initialState = TaxListState(
                isLoading = willAutoSync,
                selectedInn = innModels.firstOrNull()?.id ?: "0",
                innModels = innModels,
                taxModels = taxListInteractor.getTaxesCellModels(
                    innModels.firstOrNull()?.id ?: "0",
                    if (willAutoSync) TaxCellModelState.Loading(1) else null
                )
            )
            // Only these four fields are overwritten, so any other field that an earlier event
            // already set on the current state is kept.
            _uiState.update {
                it.copy(
                    isLoading = initialState.isLoading,
                    selectedInn = initialState.selectedInn,
                    innModels = initialState.innModels,
                    taxModels = initialState.taxModels
                )
            }
        }
    }

    private fun setupObservers() {
        viewModelScope.launch {
            // Both sync-start events lead to setToLoadingState, and an INN list sync reloads the
            // list only when it reports changes.
            taxSyncManager.events.collect{ event ->
                when (event) {
                    is InnSyncEvent.allTaxesSyncCompleted -> handleAllTaxesSyncCompleted(event.succeededInnIds, event.failedInnIds)
                    is InnSyncEvent.allTaxesSyncStarted -> setToLoadingState()
                    is InnSyncEvent.innSyncCompleted -> {
                        // TOTAL is passed without an id, so the current selection is kept and no
                        // follow-up tax sync is started.
                        if (event.hasChanges) handleInnReqsListChanged(type = InnChangeType.TOTAL)
                    }
                    is InnSyncEvent.innSyncFailed -> handleInnSyncFailed(event.exception)
                    is InnSyncEvent.syncStarted -> setToLoadingState()
                    is InnSyncEvent.taxesSyncCompleted -> handleTaxesSyncCompleted(event.innId)
                    is InnSyncEvent.taxesSyncContinue -> handleInnLoadingContinue(event.innId, event.stage)
                    is InnSyncEvent.taxesSyncFailed -> handleTaxesSyncFailed(event.innId, event.exception)
                }
            }
        }

        // Add and change pass their id, which selects that INN and may start a tax sync for it;
        // delete passes none and keeps the current selection.
        val listener = object : EventService.LoadListener<String, Tax> {
            override fun onAddedWithId(id: String) { handleInnReqsListChanged(id, InnChangeType.ADD) }
            override fun onChanged(id: String) { handleInnReqsListChanged(id, InnChangeType.CHANGE) }
            override fun onDeleted(id: String) { handleInnReqsListChanged(type = InnChangeType.REMOVE) }
        }
        loadListener = listener

        BaseApplicationContext.app.taxReqsesEventService.addOnAllReqsLoadListener(listener)
    }

    /**
     * Runs on every screen start and does nothing when offline or when the sync manager says no
     * automatic sync is due.
     */
    private fun autoSyncTaxesIfNeeded() {
        val isNetworkAvailable = Helper.isNetworkAvailable(BaseApplicationContext.getCurrentContext())

        if (!isNetworkAvailable) return

        val shouldSync = taxSyncManager.shouldAutoSyncInn()

        if (!shouldSync) return

        taxSyncManager.syncInnData()
    }

    /**
     * The INN list is recomputed from the current models with the new selection, and the tax cells
     * are rebuilt with no loading state.
     */
    private fun handleInnSelect(innId: String) {
        _uiState.update { currentState ->
            currentState.copy(
                selectedInn = innId,
                innModels = taxListInteractor.getInnModelsWithSelection(currentState.innModels, innId),
                taxModels = taxListInteractor.getTaxesCellModels(innId)
            )
        }
    }

    private fun openMoreInfo(taxId: String) {
        analyticInteractor.sendMoreInfo()

        viewModelScope.launch {
            val tax = taxListInteractor.getTax(taxId)

            if (tax != null) {
                val peniSum = tax.getActualSum()
                // The comparison is strict: an actual sum of 50.0 gives PENI, and 50.01 gives
                // DEBT; the same sum is passed on with the event.
                val moreInfoMode = if (peniSum > 50f) TaxMoreInfoMode.DEBT else TaxMoreInfoMode.PENI

                _events.emit(TaxListEvent.TaxMoreInfo(moreInfoMode, peniSum))
            }
        }
    }

    private fun openInnEdit(innId: String) {
        viewModelScope.launch {
            val innEntity = taxListInteractor.getInn(innId)

            if (innEntity != null) {
                _events.emit(TaxListEvent.TaxInnReqEdit(innEntity))
            }
        }
    }

    /**
     * When offline this emits a no-internet error and leaves the state unchanged; while a load is
     * already running the request is ignored.
     */
    private fun handlePullToRefresh() {
        val isNetworkAvailable = Helper.isNetworkAvailable(BaseApplicationContext.getCurrentContext())

        if (!isNetworkAvailable) {
            viewModelScope.launch {
                _events.emit(TaxListEvent.ShowError(NoInternetConnectionException()))
            }

            return
        }

        if (_uiState.value.isLoading) return

        isManualRefreshTriggered = true

        // Only the selected INN is synced when one is selected or the list holds exactly one
        // model; for example, selectedInn "0" with three INNs runs a full INN sync instead.
        if (_uiState.value.selectedInn != "0" || _uiState.value.innModels.size == 1) {
            taxSyncManager.syncTaxesForInn(_uiState.value.selectedInn)
        } else {
            taxSyncManager.syncInnData()
        }
    }

    private fun handleInnSyncFailed(exception: ApiException) {
        viewModelScope.launch {
            _events.emit(TaxListEvent.ShowError(exception))
        }
    }

    /**
     * Ends the load by clearing both loading flags and rebuilding the list from the current
     * selection, then clears the manual flag so later syncs start without the visible indicator.
     */
    private fun handleAllTaxesSyncCompleted(succeededInnIds: List<String>, failedInnIds: List<String>) {
        _uiState.update { it.copy(isLoading = false, isLoadingIndicatorVisible = false) }
        handleInnReqsListChanged(type = InnChangeType.TOTAL)
        isManualRefreshTriggered = false
    }

    /**
     * The requested selection is innId when given, otherwise the current one; the id used
     * afterwards is read back from the returned models, and first throws if none is marked
     * selected.
     */
    private fun handleInnReqsListChanged(innId: String? = null, type: InnChangeType) {
        val innModels = taxListInteractor.getInnModelsWithSelection(null, innId ?: _uiState.value.selectedInn)
        val selectedInnId = innModels.first { it.isSelected }.id

        _uiState.update { currentState ->
            currentState.copy(
                selectedInn = selectedInnId,
                innModels = innModels,
                taxModels = taxListInteractor.getTaxesCellModels(selectedInnId)
            )
        }

        // Only changes that name an INN start a follow-up tax sync, and only when the manager
        // reports no sync in progress.
        if (innId != null && !taxSyncManager.isSyncing()) {
            taxSyncManager.syncTaxesForInn(innId)
        }
    }

    private fun openOferta(index: Int) {
        viewModelScope.launch {
            _events.emit(TaxListEvent.OfertaPress(index))
        }
    }

    /**
     * The suppression flag is reset on every start event, but the state is rebuilt only once, so a
     * second start event during a load changes nothing else.
     */
    private fun setToLoadingState() {
        shouldIgnoreTaxSyncInternetError = false

        if (_uiState.value.isLoading) return

        // singleOrNull yields an id only when exactly one INN has started a tax sync; with none or
        // several, null is passed as the listening id.
        val listeningTaxIdState = taxSyncManager.state.value.innsTaxSyncStarted.singleOrNull()

        _uiState.update { currentState ->
            currentState.copy(
                isLoading = true,
                isLoadingIndicatorVisible = isManualRefreshTriggered,
                taxModels = taxListInteractor.getTaxesCellModelsWithStateUpdated(
                    listeningId = listeningTaxIdState,
                    models = currentState.taxModels,
                    state = TaxCellModelState.Loading(0)
                )
            )
        }

        // On a manual refresh the visible indicator is hidden after 3000 ms if the load is still
        // running, while isLoading itself stays true.
        if (isManualRefreshTriggered) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (_uiState.value.isLoading) _uiState.update { it.copy(isLoadingIndicatorVisible = false) }
            }, 3000)
        }
    }

    /**
     * The offer acceptance is recorded before the pay URI is requested, and a null URI emits
     * nothing.
     */
    private fun payTax(innId: String, taxUin: String?) {
        analyticInteractor.sendPayfull()

        viewModelScope.launch {
            acceptOfertaUseCase("nalogi_oferta", "nalogi_pay")
            val uri = taxListInteractor.payUri(innId, taxUin)

            if (uri != null) {
                _events.emit(TaxListEvent.OpenLink(uri))
            }
        }
    }

    /**
     * Unknown tax ids emit nothing; the analytics call is made before the lookup either way.
     */
    private fun openPayPartialTax(taxId: String) {
        analyticInteractor.sendPaypart()

        viewModelScope.launch {
            val taxEntity = taxListInteractor.getTax(taxId)

            if (taxEntity != null) {
                _events.emit(TaxListEvent.TaxPayPartial(taxEntity))
            }
        }
    }

    /**
     * Same order as payTax with the partial-payment key: accept the offer, build the URI, and open
     * it only if it is not null.
     */
    private fun payPartialTax(innNumber: String, partialSum: Float) {
        viewModelScope.launch {
            acceptOfertaUseCase("nalogi_oferta", "nalogi_pay_partial")
            val uri = taxListInteractor.payPartialUri(innNumber, partialSum)

            if (uri != null) {
                _events.emit(TaxListEvent.OpenLink(uri))
            }
        }
    }

    /**
     * The sync uses the innId of the stored entity, and an id with no stored INN does nothing.
     */
    private fun recheckTaxes(innId: String) {
        viewModelScope.launch {
            val innEntity = taxListInteractor.getInn(innId)

            if (innEntity != null) {
                taxSyncManager.syncTaxesForInn(innEntity.innId)
            }
        }
    }

    /**
     * Stage updates apply only to the selected INN or when nothing is selected; for example, with
     * "A" selected, an event for "B" is ignored.
     */
    private fun handleInnLoadingContinue(innId: String, stage: Int) {
        if (_uiState.value.selectedInn != innId && _uiState.value.selectedInn != "0") return

        _uiState.update { currentState ->
            currentState.copy(
                taxModels = taxListInteractor.getTaxesCellModelsWithStateUpdated(
                    listeningId = innId,
                    models = currentState.taxModels,
                    state = TaxCellModelState.Loading(stage)
                )
            )
        }
    }

    private fun handleTaxesSyncCompleted(innId: String) {
        // The analytics event goes out for any INN found among the current cells, before the
        // selection filter below, and depends on whether it is a passport INN.
        val taxModel = _uiState.value.taxModels.firstOrNull { it.inn.innId == innId }

        if (taxModel != null) {
            if (taxModel.inn.isPassportInn()) analyticInteractor.sendPassportCheck()
            else analyticInteractor.sendInnCheck()
        }

        if (_uiState.value.selectedInn != innId && _uiState.value.selectedInn != "0") return

        // Passing a null state clears the loading marker on that INN's cells.
        _uiState.update { currentState ->
            currentState.copy(
                taxModels = taxListInteractor.getTaxesCellModelsWithStateUpdated(
                    listeningId = innId,
                    models = currentState.taxModels,
                    state = null
                )
            )
        }
    }

    private fun handleTaxesSyncFailed(innId: String, exception: ApiException) {
        // The error is recorded in analytics even when the failing INN is not on screen.
        analyticInteractor.sendCheckError()

        if (_uiState.value.selectedInn != innId && _uiState.value.selectedInn != "0") return

        // Only the first no-internet failure of a round shows the error and ends the load; other
        // failure types mark the cells instead and keep isLoading as it is.
        if (exception is NoInternetConnectionException) {
            if (shouldIgnoreTaxSyncInternetError) return
            else shouldIgnoreTaxSyncInternetError = true

            // The loading flags are cleared only after emit returns, that is, after the active
            // collectors have received the error.
            viewModelScope.launch {
                _events.emit(TaxListEvent.ShowError(exception))
                _uiState.update { it.copy(isLoading = false, isLoadingIndicatorVisible = false) }
            }

            return
        }

        _uiState.update { currentState ->
            val isPassportInn = currentState.taxModels.any {
                // An INN with an empty innNumber counts as passport-based and gets PassportFailed
                // instead of Failed.
                it.inn.innId == innId && it.inn.innNumber == ""
            }

            if (isPassportInn) {
                currentState.copy(
                    taxModels = taxListInteractor.getTaxesCellModelsWithStateUpdated(
                        listeningId = innId,
                        models = currentState.taxModels,
                        state = TaxCellModelState.PassportFailed
                    )
                )
            } else {
                currentState.copy(
                    taxModels = taxListInteractor.getTaxesCellModelsWithStateUpdated(
                        listeningId = innId,
                        models = currentState.taxModels,
                        state = TaxCellModelState.Failed
                    )
                )
            }
        }
    }

    /**
     * Removes the listener from the application-wide event service so it no longer calls into this
     * cleared model.
     */
    override fun onCleared() {
        super.onCleared()

        loadListener?.let {
            BaseApplicationContext.app.taxReqsesEventService.removeOnAllReqsLoadListener(it)
        }
    }
}
