/*
 * Loads the tax records tied to one INN from the repository and maps each to a TaxItem; an empty
 * repository result gives an empty list.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.data.repository.toTaxItem
import org.brirodor.finesNotCommercial.domain.model.TaxItem

class GetTaxesUseCase (val taxRepository: TaxRepository) {
    operator fun invoke(inn: String): List<TaxItem> {
        val result = mutableListOf<TaxItem>()
        val taxesDataList = taxRepository.getTaxItems(inn)

        taxesDataList.map {
            result.add(it.toTaxItem())
        }

        return result
    }
}
