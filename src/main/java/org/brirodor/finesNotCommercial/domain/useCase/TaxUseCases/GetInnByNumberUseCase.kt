/*
 * Looks up a stored INN by its number and converts it to the domain TaxInn model. Returns null
 * when none is stored.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.data.repository.toTaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxInn

class GetInnByNumberUseCase(val taxRepository: TaxRepository) {

    operator fun invoke(innNumber: String): TaxInn? = taxRepository.getByInn(innNumber)?.toTaxInn()

}
