package org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases

import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus

class ValidateNameUseCase {

    operator fun invoke(value: String): FieldStatus =
        when {
            value.isEmpty() -> FieldStatus.FIELD_EMPTY
            // The same rule as the last name: only letters and hyphens pass.
            value.any { (!Character.isLetter(it) and (it != '-')) } -> FieldStatus.FIELD_INVALID
            else -> FieldStatus.FIELD_VALID
        }
}
