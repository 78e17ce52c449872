/*
 * Accepts an INN only when it is exactly INN_LENGTH characters long and every character is a
 * digit.
 */
package org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases

import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus

class ValidateInnUseCase {

    operator fun invoke(inn: String): FieldStatus =
        when {
            inn.isEmpty() -> FieldStatus.FIELD_EMPTY
            inn.length != INN_LENGTH -> FieldStatus.FIELD_INVALID
            // This is reached only when the length already equals INN_LENGTH, so one non-digit
            // fails it, e.g. eleven digits plus a letter. Character.isDigit also counts non-ASCII
            // digits.
            inn.filter { Character.isDigit(it) }.count() != INN_LENGTH -> FieldStatus.FIELD_INVALID
            else -> FieldStatus.FIELD_VALID
        }

    companion object {
        const val INN_LENGTH: Int = 12
    }

}
