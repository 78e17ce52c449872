/*
 * Returns the count reported by the repository's countAllTax, with no filtering or caching of its
 * own.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import org.brirodor.finesNotCommercial.data.repository.TaxRepository

class TaxesCountUseCase(val taxRepository: TaxRepository) {

    operator fun invoke(): Int {
        return taxRepository.countAllTax()
    }

}
