/*
 * Result of a field check: Success, or Error with a message that errorMessage returns; isValid is
 * false for Error.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models.validation

sealed class ValidationResult {
    object Success : ValidationResult()

    data class Error(val message: String) : ValidationResult()

    val isValid: Boolean get() = this is Success

    val errorMessage: String? get() = (this as? Error)?.message
}
