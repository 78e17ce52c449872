/*
 * Maps every stored tax record to the domain TaxItem model. It runs synchronously on the caller's
 * thread and does not switch dispatcher.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.data.repository.toTaxItem
import org.brirodor.finesNotCommercial.domain.model.TaxItem

class GetAllTaxesUseCase(val taxRepository: TaxRepository) {

    operator fun invoke(): List<TaxItem> {
        return taxRepository.getAllTaxes().map { taxData -> taxData.toTaxItem() }
    }

}
