package org.brirodor.finesNotCommercial.ui.tabProfile

import org.brirodor.finesNotCommercial.data.repository.toTaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxInn

class DocumentTaxesLoader(private val viewModel: TabProfileViewModel) {
    /**
     * Converts every stored INN to TaxInn; an empty store gives an empty list.
     */
    suspend fun load(): List<TaxInn> {
        return viewModel.taxRepository.getAllInn().map { it.toTaxInn() }
    }
}
