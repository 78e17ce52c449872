/*
 * Accepts a passport only when the whole string is exactly ten digits. Any space or separator
 * makes it invalid, and the regex is compiled again on each call.
 */
package org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases

import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus

class ValidatePassportUseCase {
    operator fun invoke(passport: String): FieldStatus =
        when {
            passport.isEmpty() -> FieldStatus.FIELD_EMPTY
            !"^\\d{10}$".toRegex().matches(passport) -> FieldStatus.FIELD_INVALID
            else -> FieldStatus.FIELD_VALID
        }
}
