package org.brirodor.finesNotCommercial.ui.tabProfile

import org.brirodor.finesNotCommercial.data.repository.toTaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxInn

class ReqsesTaxesLoader(private val viewModel: TabProfileViewModel) {
    /**
     * Same query and mapping as DocumentTaxesLoader; each call reads the repository again.
     */
    suspend fun load(): List<TaxInn> {
        return viewModel.taxRepository.getAllInn().map { it.toTaxInn() }
    }
}
