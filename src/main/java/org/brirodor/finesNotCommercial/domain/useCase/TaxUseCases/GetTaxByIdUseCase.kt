/*
 * Finds a tax by id with a linear scan of all stored taxes, returning the first match as a
 * TaxItem, or null if none matches.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.data.repository.toTaxItem
import org.brirodor.finesNotCommercial.domain.model.TaxItem

class GetTaxByIdUseCase (val taxRepository: TaxRepository) {
    operator fun invoke(taxId: String): TaxItem? {
        val tax = taxRepository.getAllTaxes().firstOrNull { it.taxId == taxId }
        return tax?.toTaxItem()
    }
}
