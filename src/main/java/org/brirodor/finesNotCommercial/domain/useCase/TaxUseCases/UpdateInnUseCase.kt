/*
 * Loads the stored record for an INN id, overwrites only the fields the caller passed as non-null,
 * saves it back and returns it converted to TaxInn. It returns null without saving anything when
 * no record has that id.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.data.repository.toTaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxInn

class UpdateInnUseCase(private val taxRepository: TaxRepository) {

    operator fun invoke(
        innId: String,
        innName: String? = null,
        name: String? = null,
        lastname: String? = null,
        passport: String? = null,
        birthdate: String? = null
    ): TaxInn? {
        val tax = taxRepository.getByInnId(innId)
        if (tax != null) {
            // name takes priority over innName, and the old name stays only when both are null;
            // for example, innName "X" with name null sets the name to "X".
            tax.name = name ?: innName ?: tax.name
            tax.lastName = lastname ?: tax.lastName
            tax.passport = passport ?: tax.passport
            tax.birthdate = birthdate ?: tax.birthdate
            taxRepository.save(tax)
            return tax.toTaxInn()
        }
        return null
    }

}
