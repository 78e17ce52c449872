/*
 * Holds the documents tab's state (vehicles, drivers and taxes) in a private flow and exposes a
 * derived UI state that trims each list to a collapsed size. Reloads go through initReqsesList,
 * which queries the use cases on a background dispatcher and rebuilds the item lists. A reload
 * starts once at construction, again on every add, change or delete callback from the two app-wide
 * event services, and again on the UpdateData action. Other actions flip expansion flags or queue
 * one-shot events, and the screen must hand those events back to consumeEvents once it has handled
 * them.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments

import android.text.SpannableString
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.domain.useCase.GetAccountReqsesUseCase
import org.brirodor.finesNotCommercial.domain.useCase.GetReqsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnsUseCase
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.extention.clearName
import org.brirodor.finesNotCommercial.extention.hasStsError
import org.brirodor.finesNotCommercial.extention.numberSpannable
import org.brirodor.finesNotCommercial.extention.stsStatus
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService

/**
 * GetAccountReqsesUseCase supplies the full list that is split into vehicles and drivers,
 * GetInnsUseCase supplies the taxes, and GetReqsUseCase resolves a single driver on click.
 */
class TabDocumentsViewModel(
    private val getAccountReqses: GetAccountReqsesUseCase,
    private val getInns: GetInnsUseCase,
    private val getReqs: GetReqsUseCase,
    private val preferences: ApplicationPreferences,
) : ViewModel() {

    private val initReqsesListMutex = Mutex() // serializes simultaneous reloads of the list

    // Kept so that onCleared can remove the same instances from the app-wide services.
    private val fineReqsesListener: EventService.LoadListener<Long, FineData>
    private val taxReqsesListener: EventService.LoadListener<String, Tax>

    /**
     * Holds the complete lists, the expansion flags and the pending events; only uiState applies
     * the visible-count limits.
     */
    private val _state = MutableStateFlow(TabDocumentsState())
    /**
     * Eagerly starts mapping at construction, so uiState.value stays current even with no
     * collectors; the empty TabDocumentsUiState() shows until the first mapped value.
     */
    val uiState: StateFlow<TabDocumentsUiState> =
        _state.map { createUiStateFromDataState(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, TabDocumentsUiState())

    /**
     * With 5 autos collapsed, take(3) shows 3, the more button is shown and countMoreAutos is 2;
     * expanded, all 5 show. With 2 autos, the count is -1 and the button is hidden, so the count
     * only matters when the button is shown.
     */
    internal fun createUiStateFromDataState(dataState: TabDocumentsState): TabDocumentsUiState {
        Log.d("test_test", "Creating UI State from Data State: $dataState") // Логируем создание UI State
        val countVisibleAuto =
            if (dataState.isAutosExpanded) dataState.autos.size else COUNT_MIN_VISIBLE_REQSES
        val countVisibleDriver =
            if (dataState.isDriversExpanded) dataState.drivers.size else COUNT_MIN_VISIBLE_REQSES

        return TabDocumentsUiState(
            autos = dataState.autos.take(countVisibleAuto),
            isAutosExpanded = dataState.isAutosExpanded,
            needShowAutosMoreButton = dataState.autos.size > COUNT_MIN_VISIBLE_REQSES,
            countMoreAutos = dataState.autos.size - COUNT_MIN_VISIBLE_REQSES,
            drivers = dataState.drivers.take(countVisibleDriver),
            isDriversExpanded = dataState.isDriversExpanded,
            needShowDriversMoreButton = dataState.drivers.size > COUNT_MIN_VISIBLE_REQSES,
            countMoreDrivers = dataState.drivers.size - COUNT_MIN_VISIBLE_REQSES,
            taxes = dataState.taxes.take(1),
            events = dataState.events
        )
    }

    /**
     * The listener fields are vals, so both must be built here before being registered; the final
     * call triggers the first load.
     */
    init {
        // Every callback ignores the id and reloads the whole list, because a single change can
        // move items between the lists or change their error state.
        fineReqsesListener = object : EventService.LoadListener<Long, FineData> {
            override fun onChanged(id: Long) {
                initReqsesList()
            }

            override fun onDeleted(id: Long) {
                initReqsesList()
            }

            override fun onAdded() {
                initReqsesList()
            }
        }
        BaseApplicationContext.app.fineReqsesEventService.addOnAllReqsLoadListener(fineReqsesListener)
        taxReqsesListener = object : EventService.LoadListener<String, Tax> {
            override fun onChanged(id: String) {
                initReqsesList()
            }

            override fun onDeleted(id: String) {
                initReqsesList()
            }

            override fun onAdded() {
                initReqsesList()
            }
        }
        BaseApplicationContext.app.taxReqsesEventService.addOnAllReqsLoadListener(taxReqsesListener)
        initReqsesList()
    }

    private fun getInnMissingStatus(): DocumentItem.Item.InnStatus? {
        return null
    }

    /**
     * Converts the item's STS status into the badge type shown on an auto row; any status other
     * than the three listed yields no error.
     */
    private fun getTypeError(item: ReqsData): DocumentItem.Item.TypeError? {
        val status = item.stsStatus
        return when (status) {
            is StsStatus.Imported -> {
                Log.d("test_test", "item = ${item.autoNumber} is imported")
                DocumentItem.Item.TypeError.IMPORT
            }
            is StsStatus.Expired -> DocumentItem.Item.TypeError.EXPIRED
            is StsStatus.NotFound -> DocumentItem.Item.TypeError.NOT_FOUND
            else -> null
        }
    }

    /**
     * Returns at once; the work runs in viewModelScope, so it is cancelled when the view model is
     * cleared.
     */
    private fun initReqsesList() {
        viewModelScope.launch(Dispatchers.Default) {
            // Event callbacks can fire in bursts. The mutex makes overlapping reloads run one
            // after another instead of interleaving their queries, so the reload that finishes
            // last writes the final lists.
            initReqsesListMutex.withLock {
                val reqses = getAccountReqses()
                // Each entry goes to exactly one of the two lists, depending on isAuto().
                val auto = reqses.filter { it.isAuto() }
                val driver = reqses.filterNot { it.isAuto() }
                val inns = getInns()

                // copy keeps the expansion flags and pending events, so a reload never collapses a
                // list or drops an unconsumed event.
                _state.update { current ->
                    current.copy(
                        autos = auto.map {
                            DocumentItem.Item.Auto(
                                it.reqsId!!,
                                it.numberSpannable,
                                it.clearName,
                                it.hasStsError(),
                                getTypeError(it),
                                getInnMissingStatus()
                            )
                        },
                        drivers = driver.map {
                            DocumentItem.Item.Driver(
                                it.reqsId!!,
                                it.numberSpannable,
                                it.clearName,
                                false
                            )
                        },
                        taxes = inns.take(1).map {
                            DocumentItem.Item.Tax(
                                it.innId ?: "",
                                SpannableString(it.innNumber ?: ""),
                                it.name ?: "",
                                false,
                                null
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Removes every pending event equal to one of the given ones; events queued after the screen
     * read its list stay pending.
     */
    fun consumeEvents(events: List<TabDocumentsUiState.Event>) {
        Log.d("test_test", "Consuming events: $events")
        _state.update {
            val updatedEvents = it.events - events.toSet()
            Log.d("test_test", "Updated events: $updatedEvents")
            it.copy(events = updatedEvents)
        }
    }

    /**
     * Expansion toggles and plain navigation events update state synchronously on the caller's
     * thread. Driver and tax clicks first look up the full record in a coroutine.
     */
    fun handleAction(action: TabDocumentsUiState.Action) {
        when (action) {
            is TabDocumentsUiState.Action.UpdateData -> { initReqsesList() }
            is TabDocumentsUiState.Action.OnClickAutoMore -> {
                _state.update {
                    it.copy(isAutosExpanded = !it.isAutosExpanded)
                }
            }

            is TabDocumentsUiState.Action.OnClickDriverMore -> {
                _state.update {
                    it.copy(isDriversExpanded = !it.isDriversExpanded)
                }
            }

            is TabDocumentsUiState.Action.OnClickAddAuto -> {
                _state.update {
                    // The screen receives this event through uiState.events and must pass it back
                    // to consumeEvents, or it stays queued.
                    it.copy(events = it.events + TabDocumentsUiState.Event.AddAuto)
                }
            }

            is TabDocumentsUiState.Action.OnClickAddDriver -> {
                _state.update {
                    it.copy(events = it.events + TabDocumentsUiState.Event.AddDriver)
                }
            }

            is TabDocumentsUiState.Action.OnClickAddTax -> {
                _state.update {
                    it.copy(events = it.events + TabDocumentsUiState.Event.AddTax)
                }
            }

            is TabDocumentsUiState.Action.OnClickAuto -> {
                Log.d("test_test", "!!!onClickAuto!!!")
                _state.update {
                    it.copy(events = it.events + TabDocumentsUiState.Event.OpenAuto(action.reqsId))
                }
            }

            is TabDocumentsUiState.Action.OnClickDriver -> {
                // If getReqs finds no record for the id, no event is queued and the click does
                // nothing.
                viewModelScope.launch(Dispatchers.Default) {
                    getReqs(action.reqsId)?.let { driver ->
                        _state.update {
                            it.copy(events = it.events + TabDocumentsUiState.Event.OpenDriver(driver))
                        }
                    }
                }
            }

            is TabDocumentsUiState.Action.OnClickTax -> {
                viewModelScope.launch(Dispatchers.Default) {
                    // Scans the freshly loaded taxes for the first one whose innId matches the
                    // clicked id; if none matches, nothing is queued.
                    getInns().firstOrNull { it.innId == action.reqsId }?.let { tax ->
                        _state.update {
                            it.copy(events = it.events + TabDocumentsUiState.Event.OpenTax(tax))
                        }
                    }
                }
            }
        }
    }

    /**
     * The event services are app-wide, so these listeners would keep this view model reachable and
     * keep triggering reloads after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        BaseApplicationContext.app.fineReqsesEventService.removeOnAllReqsLoadListener(fineReqsesListener)
        BaseApplicationContext.app.taxReqsesEventService.removeOnAllReqsLoadListener(taxReqsesListener)
    }

    companion object {
        /**
         * Number of autos or drivers shown while a list is collapsed, and the size above which the
         * more button appears.
         */
        private const val COUNT_MIN_VISIBLE_REQSES = 3
    }
}
