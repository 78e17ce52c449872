/*
 * Classifies an INN as empty, invalid unless exactly 12 digits (11 digits or any letter fails), or
 * valid.
 */
package org.brirodor.finesNotCommercial.domain.useCase

class ValidateInnUseCase {

    operator fun invoke(inn: String): FieldStatus =
        if (inn.isEmpty()) FieldStatus.FIELD_EMPTY
        else if (inn.length != INN_LENGTH || !inn.all(Char::isDigit)) FieldStatus.FIELD_INVALID
        else FieldStatus.FIELD_VALID

    companion object {
        const val INN_LENGTH = 12
    }
}
