/*
 * View model state for the bank list: it starts loading, with no banks and no queued events.
 */
package org.brirodor.finesNotCommercial.sbp.ui

import sbp.payments.sdk.entity.BankDictionary

data class BankListState(
    val banks: List<BankDictionary> = emptyList(),
    val isLoading: Boolean = true,
    val events: List<BankListEvent> = emptyList(),
)
