/*
 * Reads every INN record from the repository and converts each one to the domain model, keeping
 * the repository's order.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.data.repository.toTaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxInn

class GetInnsUseCase (val taxRepository: TaxRepository) {
    operator fun invoke(): List<TaxInn> {
        val allInnsData = taxRepository.getAllInn()
        val result = mutableListOf<TaxInn>()
        // The map result is discarded; each converted item is appended to result.
        allInnsData.map { result.add(it.toTaxInn()) }
        return result
    }
}
