/*
 * Tracks per-request tax loading flags and republishes the application tax event service's load
 * callbacks as flows. On construction it registers a listener with that service, then checks the
 * TaxCheck request id so a load already running is reflected. Each callback updates the
 * loadingStates map synchronously and then emits a matching HomeDataEvent.Taxes on a main-thread
 * coroutine scope. The isLoading and isAnyLoading queries merge this map with the service's own
 * answers.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.HomeDataEvent
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService

/**
 * TaxLoadingStateProvider - Provider for tax loading state
 *
 * Encapsulates subscription to taxReqsesEventService.addOnAllReqsLoadListener and publishes changes as Flow.
 */
class TaxLoadingStateProvider : LoadingStateProvider {
    /**
     * Main.immediate runs an emit at once when already on the main thread, and SupervisorJob keeps
     * one failed emit from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Maps request id to its loading flag; each update assigns a new map, because StateFlow only
     * publishes a value that differs by equals.
     */
    private val _loadingStates = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    override val loadingStates: StateFlow<Map<String, Boolean>> = _loadingStates.asStateFlow()

    /**
     * replay = 1 hands a new collector the latest event at once, and the extra buffer lets 64 more
     * events queue for slow collectors before emit suspends.
     */
    private val _taxEvents = MutableSharedFlow<HomeDataEvent.Taxes>(replay = 1, extraBufferCapacity = 64)
    val taxEvents: SharedFlow<HomeDataEvent.Taxes> = _taxEvents.asSharedFlow()

    private val listener = object : EventService.LoadListener<String, Tax> {
        // Only defers to the interface default; it neither emits nor touches the map.
        override fun onAddedWithId(id: String) {
            super.onAddedWithId(id)
        }

        // This callback carries no id, so it only emits Added and leaves the map alone.
        override fun onAdded() {
            Log.d(TAG, "onAdded")
            scope.launch {
                _taxEvents.emit(HomeDataEvent.Taxes.Added)
            }
        }

        override fun onChanged(id: String) {
            Log.d(TAG, "onChanged: id=$id")
            scope.launch {
                _taxEvents.emit(HomeDataEvent.Taxes.Changed(id))
            }
        }

        override fun onDeleted(id: String) {
            Log.d(TAG, "onDeleted: id=$id")
            // The id is removed from the map rather than set to false, so a deleted request no
            // longer appears in loadingStates at all.
            if (_loadingStates.value.containsKey(id)) {
                _loadingStates.value = _loadingStates.value - id
            }
            scope.launch {
                _taxEvents.emit(HomeDataEvent.Taxes.Deleted(id))
            }
        }

        // A failed load clears the flag just like a successful one, so the request does not stay
        // marked as loading.
        override fun onErrorLoad(id: String) {
            Log.d(TAG, "onErrorLoad: id=$id")
            updateLoadingState(id, false)
            scope.launch {
                _taxEvents.emit(HomeDataEvent.Taxes.Error(id))
            }
        }

        override fun onLoaded(id: String, items: List<Tax>) {
            Log.d(TAG, "onLoaded: id=$id, itemsCount=${items.size}")
            updateLoadingState(id, false)
            scope.launch {
                _taxEvents.emit(HomeDataEvent.Taxes.Loaded(id, items))
            }
        }

        override fun onStartLoad(id: String) {
            Log.d(TAG, "onStartLoad: id=$id")
            // The flag is set before the event is launched, so a collector reacting to StartLoad
            // already sees it in loadingStates.
            updateLoadingState(id, true)
            scope.launch {
                _taxEvents.emit(HomeDataEvent.Taxes.StartLoad(id))
            }
        }
    }

    init {
        Log.d(TAG, "Initializing TaxLoadingStateProvider - registering listener")
        // Registering before the sync lets later starts arrive as callbacks, while the sync
        // catches a load already in progress.
        BaseApplicationContext.app.taxReqsesEventService.addOnAllReqsLoadListener(listener)
        // Sync initial state - if we already have states from EventService, update StateFlow
        syncInitialState()
    }

    private fun syncInitialState() {
        // Check if EventService already has loading states that we missed during initialization
        val eventService = BaseApplicationContext.app.taxReqsesEventService
        // A fresh TaxCheck is built only to read taxReqs; if that is null, nothing is seeded, and
        // no other ids are checked.
        val taxCheck = TaxCheck()

        taxCheck.taxReqs?.let { reqId ->
            if (eventService.isLoading(reqId)) {
                if (_loadingStates.value[reqId] != true) {
                    Log.d(TAG, "syncInitialState: found loading state for $reqId")
                    _loadingStates.value = _loadingStates.value + (reqId to true)
                }
            }
        }
    }

    private fun updateLoadingState(id: String, isLoading: Boolean) {
        val currentStates = _loadingStates.value
        // Writes only on change: with {a=true}, onLoaded("a") gives {a=false}, and a second
        // onLoaded("a") changes and logs nothing.
        if (currentStates[id] != isLoading) {
            val newStates = currentStates + (id to isLoading)
            _loadingStates.value = newStates
            Log.d(TAG, "updateLoadingState: id=$id, isLoading=$isLoading, allStates=${newStates.toString()}")
        }
    }

    override fun isAnyLoading(): Boolean {
        val stateFlowAnyLoading = _loadingStates.value.values.any { it }
        val eventServiceAnyLoading = BaseApplicationContext.app.taxReqsesEventService.isAnyLoading()

        // On desync (EventService shows loading but StateFlow doesn't), trust EventService
        return if (eventServiceAnyLoading && !stateFlowAnyLoading) {
            Log.d(TAG, "isAnyLoading: desync detected - EventService=$eventServiceAnyLoading, StateFlow=$stateFlowAnyLoading")
            stateFlowAnyLoading || eventServiceAnyLoading // Trust EventService
        } else {
            stateFlowAnyLoading || eventServiceAnyLoading
        }
    }

    override fun isLoading(id: String): Boolean {
        val stateFlowLoading = _loadingStates.value[id] ?: false
        val eventServiceLoading = BaseApplicationContext.app.taxReqsesEventService.isLoading(id)

        // On desync (EventService shows loading but StateFlow doesn't), trust EventService
        return if (eventServiceLoading && !stateFlowLoading) {
            Log.d(TAG, "isLoading($id): desync detected - EventService=$eventServiceLoading, StateFlow=$stateFlowLoading")
            eventServiceLoading // Trust EventService
        } else {
            stateFlowLoading || eventServiceLoading
        }
    }

    companion object {
        private const val TAG = "TaxLoadingState"
    }
}
