/*
 * Classifies a vehicle number string as empty, invalid or valid by splitting it with the num and
 * region extensions and matching each part against its own pattern from Constants.
 */
package org.brirodor.finesNotCommercial.domain.useCase.ValidationUseCases

import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.extention.num
import org.brirodor.finesNotCommercial.extention.region
import org.brirodor.finesNotCommercial.utils.Constants

class ValidateAutoNumberUseCase {
    operator fun invoke(fullNumber: String): FieldStatus =
        when {
            fullNumber.isEmpty() -> FieldStatus.FIELD_EMPTY
            // An empty number or region part is invalid before either pattern runs. The branches
            // are checked in order, so the first failing check decides the result.
            fullNumber.num.isEmpty() or fullNumber.region.isEmpty() -> FieldStatus.FIELD_INVALID
            !Constants.PATTERN_AUTO_NUMBER.matcher(fullNumber.num).matches() -> FieldStatus.FIELD_INVALID
            !Constants.PATTERN_AUTO_NUMBER_REGION.matcher(fullNumber.region).matches() -> FieldStatus.FIELD_INVALID
            else -> FieldStatus.FIELD_VALID
        }
}
