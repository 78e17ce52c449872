/*
 * Keeps the OSAGO policy list screen state in step with the cached policy list and sends launch
 * analytics once. Construction starts collecting the cache flow, and each emitted list is passed
 * through the reducer into a StateFlow that the UI observes. The first emission whose size matches
 * the interactor's car count also sends two launch analytics events.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.brirodor.finesNotCommercial.ui.tabNewOsago.core.launch
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.OsagoCache
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.OsagoInteractor
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.OsagoAnalytics
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.mvi.OsagoListReducer
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.mvi.OsagoListState

class OsagoListViewModel(private val interactor: OsagoInteractor, private val cache: OsagoCache, private val analytics: OsagoAnalytics) : ViewModel() {

    /**
     * Although lazy, this is created during construction, because the next line reads it straight
     * away.
     */
    private val mutableUiState: MutableStateFlow<OsagoListState> by lazy { MutableStateFlow(OsagoListReducer.getInitialState()) }
    val uiState: StateFlow<OsagoListState> = mutableUiState
    /**
     * Guards the launch events so each ViewModel instance sends them at most once, even though the
     * cache flow keeps emitting.
     */
    private var launchAnalyticsSent = false

    init {
        loadOsago()
    }

    private fun loadOsago() {
        launch {
            // With three cars, emissions of one or two policies only update the state; the first
            // emission with three also sends analytics.
            cache.osagoListFlow.collect { list ->
                Log.d("OSAGO_TEST_TEST", "collect osagos ${list.map { (it.osagoPolicyStatus.description) }}")
                // Send launch analytics only once every car's policy has been received
                if(!launchAnalyticsSent && interactor.getAutosOsagoList().size == list.size) {
                    // The flag is set before the two sends, so later emissions skip this block
                    // even if a send fails.
                    launchAnalyticsSent = true
                    analytics.sendOsagoAnalyticsList(OsagoAnalytics.OsagoAnalyticsCategory.LAUNCH, list)
                    analytics.sendOsagoAnalyticsList(OsagoAnalytics.OsagoAnalyticsCategory.LAUNCH_STATUS_OSAGO, list)
                }
                // Runs on every emission, so the UI shows partial lists while analytics is still
                // waiting.
                updateState {
                    OsagoListReducer.run { it.updateList(list) }
                }
            }
        }
    }

    private fun updateState(modifier: (OsagoListState) -> OsagoListState) {
        // update re-applies the modifier if another writer changed the value in between, so
        // modifiers must be free of side effects.
        mutableUiState.update { modifier(it) }
    }
}
