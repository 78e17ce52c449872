package org.brirodor.finesNotCommercial.ui.tabProfile

class DocumentsUiFlow(
    private val flow: kotlinx.coroutines.flow.Flow<TabProfileState.Documents>,
    private val viewModel: TabProfileViewModel
) : kotlinx.coroutines.flow.Flow<TabProfileState.DocumentsUi> {
    /**
     * Every collect call collects the wrapped flow anew, mapping in the caller's coroutine.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<TabProfileState.DocumentsUi>) {
        flow.collect(DocumentsFlowCollector(collector, viewModel))
    }
}
