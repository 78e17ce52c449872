/*
 * Fetches one stored INN record by id from the repository and maps it to the domain model,
 * returning null when the repository finds nothing.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.data.repository.toTaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxInn

class GetInnUseCase (val taxRepository: TaxRepository) {
    operator fun invoke(innId: String): TaxInn? {
        val taxInnData = taxRepository.getByInnId(innId)
        return taxInnData?.toTaxInn()
    }
}
