/*
 * Reports an empty raw string as empty. Otherwise it matches the string against
 * Constants.PATTERN_EMAIL after removing every space, so spaces typed inside an address never
 * cause a mismatch.
 */
package org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases

import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.utils.Constants

class ValidateEmailUseCase {

    operator fun invoke(email: String): FieldStatus =
        when {
            email.isEmpty() -> FieldStatus.FIELD_EMPTY
            !Constants.PATTERN_EMAIL.matcher(email.replace(" ", "")).matches() -> FieldStatus.FIELD_INVALID
            else -> FieldStatus.FIELD_VALID
        }
}
