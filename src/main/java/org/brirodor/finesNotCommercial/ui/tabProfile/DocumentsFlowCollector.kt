package org.brirodor.finesNotCommercial.ui.tabProfile

class DocumentsFlowCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<TabProfileState.DocumentsUi>,
    private val viewModel: TabProfileViewModel
) : kotlinx.coroutines.flow.FlowCollector<TabProfileState.Documents> {
    /**
     * Each data state becomes exactly one UI state, emitted in the same order.
     */
    override suspend fun emit(value: TabProfileState.Documents) {
        collector.emit(viewModel.createUiStateFromDataState(value))
    }
}
