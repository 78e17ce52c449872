package org.brirodor.finesNotCommercial.ui.payment.presentation.models

/**
 * The checks behind the phone request on the completion screen. hasPhoneNumber is set from
 * "the user has no phone yet", so that is when the phone input is asked for.
 */
data class PhoneInputConditions(
    val hasInn: Boolean = false,
    val hasDrivers: Boolean = false,
    val allFinesPaid: Boolean = false,
    val allOsagoPaid: Boolean = false,
    val allRoadsPaid: Boolean = false,
    val hasPhoneNumber: Boolean = false,
) {
    val shouldShowPhoneInput: Boolean get() = hasPhoneNumber
}
