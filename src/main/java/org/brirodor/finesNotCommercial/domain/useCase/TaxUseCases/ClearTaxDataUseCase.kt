/*
 * Deletes all stored tax data through TaxRepository, on the caller's thread.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import org.brirodor.finesNotCommercial.data.repository.TaxRepository

class ClearTaxDataUseCase(
    private val taxRepository: TaxRepository,
) {
    operator fun invoke() {
        taxRepository.deleteAllData()
    }
}
