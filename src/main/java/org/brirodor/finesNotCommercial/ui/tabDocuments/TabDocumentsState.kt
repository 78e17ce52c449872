/*
 * Immutable snapshot of the documents tab, holding three document lists, expansion flags for autos
 * and drivers, and pending UI events.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments

data class TabDocumentsState(
    val autos: List<DocumentItem.Item.Auto> = emptyList(),
    val isAutosExpanded: Boolean = false,
    val drivers: List<DocumentItem.Item.Driver> = emptyList(),
    val isDriversExpanded: Boolean = false,
    val taxes: List<DocumentItem.Item.Tax> = emptyList(),
    val events: List<TabDocumentsUiState.Event> = emptyList()
)
