/*
 * Keeps the bank-selection screen's state in one MutableStateFlow and exposes two eagerly started
 * views of it: a screen state and a list of pending events. fetchData fills the bank list from
 * SBP.getBankList, and handleAction queues an event for each user action. The UI must pass events
 * it has handled to consumeEvents, or they stay in the list.
 */
package org.brirodor.finesNotCommercial.sbp.ui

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

    /**
     * Holds the banks, the loading flag and the queue of unhandled events; each change goes
     * through update, so writes from the IO collector and from UI calls don't overwrite each
     * other.
     */
    private val _mutableState = MutableStateFlow(BankListState())
    val uiState: StateFlow<BankListUiState> = _mutableState.map {
        // Loading is checked before the empty-list case, so NoBanks appears only after fetchData
        // has delivered an empty list.
        when {
            it.isLoading -> {
                BankListUiState.Loading
            }
            it.banks.isEmpty() -> {
                BankListUiState.NoBanks
            }
            else -> {
                BankListUiState.HasBanks(
                    it.banks.map { item ->
                        BankUiData(name = item.bankName, logoUrl = item.logoURL, link = item.dboLink)
                    }
                )
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BankListUiState.Loading)
    val events: StateFlow<List<BankListEvent>> = _mutableState.map { it.events }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    private fun onCancel() {
        _mutableState.update {
            it.copy(events = it.events + BankListEvent.SelectionCanceled)
        }
    }

    private fun openBankApp(bank: BankUiData) {
        _mutableState.update {
            it.copy(events = it.events + BankListEvent.OpenAppForSelectedBank(bank))
        }
    }

    private fun showNoAppBankError() {
        _mutableState.update {
            it.copy(events = it.events + BankListEvent.NoAppBank)
        }
    }

    /**
     * This is a set difference, so every queued event equal to one passed in is removed: if two
     * equal entries are queued, consuming one removes both.
     */
    fun consumeEvents(events: List<BankListEvent>) {
        _mutableState.update {
            it.copy(events = it.events - events.toSet())
        }
    }

    fun fetchData(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emitted list replaces the previous one and ends loading; an empty one also queues
            // NoneBanksShown.
            SBP.getBankList(url).collectLatest { list ->
                _mutableState.update {
                    it.copy(banks = list, isLoading = false, events = if (list.isEmpty()) it.events + BankListEvent.NoneBanksShown else it.events)
                }
            }
        }
    }

    fun handleAction(action: BankListAction) {
        when (action) {
            is BankListAction.OpenBank -> openBankApp(action.bank)
            BankListAction.CancelSelection -> onCancel()
            BankListAction.NoAppForBank -> showNoAppBankError()
        }
    }
}
