/*
 * A last name is valid when it is non-empty and every character is a letter or a hyphen. Spaces,
 * digits and apostrophes make it invalid.
 */
package org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases

import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus

class ValidateLastnameUseCase {

    operator fun invoke(lastName: String): FieldStatus =
        when {
            lastName.isEmpty() -> FieldStatus.FIELD_EMPTY
            lastName.any { (!Character.isLetter(it) and (it != '-')) } -> FieldStatus.FIELD_INVALID
            else -> FieldStatus.FIELD_VALID
        }
}
