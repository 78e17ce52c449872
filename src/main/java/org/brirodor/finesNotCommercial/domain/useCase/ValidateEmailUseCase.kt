/*
 * Classifies an email as empty, invalid or valid; spaces are stripped only for the pattern match,
 * so the emptiness check still sees them.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import org.brirodor.finesNotCommercial.utils.Constants

class ValidateEmailUseCase {

    operator fun invoke(email: String): FieldStatus =
        when {
            email.isEmpty() -> FieldStatus.FIELD_EMPTY

            !Constants.PATTERN_EMAIL.matcher(email.replace(" ", "")).matches() -> FieldStatus.FIELD_INVALID

            else -> FieldStatus.FIELD_VALID
        }

}
