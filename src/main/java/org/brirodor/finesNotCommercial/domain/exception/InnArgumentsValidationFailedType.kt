/*
 * Lists the inputs that a "103" validation error can flag as invalid.
 */
package org.brirodor.finesNotCommercial.domain.exception

enum class InnArgumentsValidationFailedType {
    INN, PASSPORT, BIRTHDATE
}
