/*
 * Matches a licence number against Constants.PATTERN_LICENSE after stripping every space, so "AB
 * 12" and "AB12" are judged the same. An empty string is reported as empty instead.
 */
package org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases

import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.utils.Constants

class ValidateLicenseUseCase {
    operator fun invoke(license: String): FieldStatus =
        when {
            license.isEmpty() -> FieldStatus.FIELD_EMPTY
            !Constants.PATTERN_LICENSE.matcher(license.replace(" ", "")).matches() -> FieldStatus.FIELD_INVALID
            else -> FieldStatus.FIELD_VALID
        }

}
