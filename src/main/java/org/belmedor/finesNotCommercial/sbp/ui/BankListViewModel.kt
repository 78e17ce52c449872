/*
 * Keeps one BankListState in a MutableStateFlow and derives two eagerly started StateFlows from
 * it: a screen state and the queue of pending one-shot events. fetchData collects the SBP bank
 * list on the IO dispatcher and writes each result into the state. handleAction only appends
 * events. The UI is expected to pass handled events back to consumeEvents, since nothing else
 * removes them from the queue.
 */
package org.belmedor.finesNotCommercial.sbp.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import sbp.payments.sdk.SBP

class BankListViewModel : ViewModel() {
    private val _mutableState = MutableStateFlow(BankListState())

    /**
     * isLoading is checked before emptiness, so an empty list shows NoBanks only once loading has
     * ended; initialValue covers the moment before the first mapping runs.
     */
    val uiState = _mutableState
        .map { state ->
            when {
                state.isLoading ->
                    BankListUiState.Loading

                state.banks.isEmpty() ->
                    BankListUiState.NoBanks

                else -> {
                    val ui = state.banks.map {
                        BankUiData(
                            name = it.bankName,
                            logoUrl = it.logoURL,
                            link = it.dboLink
                        )
                    }
                    BankListUiState.HasBanks(ui)
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = BankListUiState.Loading
        )

    /**
     * Queued events stay in this list until consumeEvents removes them, so each new state emits
     * the unhandled ones again.
     */
    val events = _mutableState
        .map { it.events }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun fetchData(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val dictionaries = SBP.getBankList(url)
            // Each emission replaces the whole bank list and ends loading; an empty one also queues
            // NoneBanksShown. Collection runs until viewModelScope is cancelled.
            dictionaries.collectLatest { banks ->
                _mutableState.update {
                    it.copy(banks = banks, isLoading = false, events = if (banks.isEmpty()) it.events + BankListEvent.NoneBanksShown else it.events)
                }
            }
        }
    }

    /**
     * Every action only appends an event; none of them touches banks or isLoading.
     */
    fun handleAction(action: BankListAction) {
        when (action) {
            BankListAction.CancelSelection -> onCancel()
            is BankListAction.OpenBank -> openBankApp(action.bank)
            BankListAction.NoAppForBank -> showNoAppBankError()
        }
    }

    private fun showNoAppBankError() {
        _mutableState.update { it.copy(events = it.events + BankListEvent.NoAppBank) }
    }

    private fun openBankApp(bank: BankUiData) {
        _mutableState.update { it.copy(events = it.events + BankListEvent.OpenAppForSelectedBank(bank)) }
    }

    private fun onCancel() {
        _mutableState.update { it.copy(events = it.events + BankListEvent.SelectionCanceled) }
    }

    fun consumeEvents(events: List<BankListEvent>) {
        // List minus a set drops every element equal to one passed in, so two identical queued
        // events, such as two SelectionCanceled, both go in one call; events that are not passed
        // stay queued.
        _mutableState.update { it.copy(events = it.events - events.toSet()) }
    }
}
