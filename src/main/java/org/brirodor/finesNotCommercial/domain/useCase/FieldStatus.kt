package org.brirodor.finesNotCommercial.domain.useCase

/** Result of validating one form field. */
enum class FieldStatus {
    FIELD_EMPTY,
    FIELD_INVALID,
    FIELD_VALID,
}
