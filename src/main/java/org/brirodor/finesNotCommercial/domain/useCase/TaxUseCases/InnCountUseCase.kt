/*
 * Returns the stored INN count straight from the repository, with no mapping or caching.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import org.brirodor.finesNotCommercial.data.repository.TaxRepository

class InnCountUseCase(val taxRepository: TaxRepository) {
    operator fun invoke(): Int {
        return taxRepository.countAllInn()
    }
}
